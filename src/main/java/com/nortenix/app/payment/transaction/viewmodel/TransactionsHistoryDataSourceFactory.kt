/*
 * Creates a new paged transaction history source each time paging asks for one, giving it the same
 * repository, search, type, direction, date range and display settings. Each new source is kept in
 * dataSource and also posted to dataSourceLiveData, so observers can reach the current source's
 * loading states and summary.
 */
package com.nortenix.app.payment.transaction.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import com.nortenix.app.payment.transaction.ui.items.TransactionBaseItem

class TransactionsHistoryDataSourceFactory(
    var repository: TransactionsHistoryRepository,
    searchText: String?,
    private var shouldShowDetails: Boolean,
    private var transactionType: List<String>?,
    var isInBound: Boolean?,
    var startDate: String?,
    var endDate: String?,
    private var isSwipeable: Boolean
) : DataSource.Factory<Int, TransactionBaseItem>(){

    // The given search text is passed on to every data source created
    private val searchText: String? = searchText

    var dataSource: TransactionsHistoryPagedKeyedDataSource? = null
    var dataSourceLiveData = MutableLiveData<TransactionsHistoryPagedKeyedDataSource?>()

    override fun create(): DataSource<Int, TransactionBaseItem> {

        dataSource = TransactionsHistoryPagedKeyedDataSource(
            repository,
            searchText,
            transactionType,
            shouldShowDetails,
            isInBound,
            startDate,
            endDate,
            isSwipeable
        )

        // postValue delivers the source later on the main thread, so observers may see it only
        // after create has already returned.
        dataSourceLiveData.postValue(dataSource)
        return dataSource!!
    }
}
