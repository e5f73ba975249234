/*
 * Builds DCTransactionsHistoryPagedKeyedDataSource instances for the paging library and passes on
 * every filter it was constructed with, unchanged. Each create() call makes a new data source,
 * keeps it in dataSource and posts it to mutableLiveData. Observers can then reach the current
 * source's networkState and initialLoading after an invalidation replaces that source.
 */
package com.nortenix.app.kotlin.debitcard.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import com.nortenix.app.payment.transaction.ui.items.TransactionItem

class DCTransactionsHistoryDataSourceFactory(repository: TransactionsHistoryRepository,
                                             private val searchText: String?,
                                             private val shouldShowDetails: Boolean = false,
                                             private val isInBound: Boolean? = null,
                                             private val transactionType: String? = null,
                                             private val encryptedCardNumber: String? = null,
                                             private val startDate: String? = null, private val endDate: String? = null,
                                             private val cardUniqueId: String?
                                            ) : DataSource.Factory<Int, TransactionItem>() {

    private val repo: TransactionsHistoryRepository = repository
    /**
     * The setter is private, so only create() updates it. postValue delivers asynchronously, so
     * observers may see the new source only after create() has already returned it.
     */
    var mutableLiveData = MutableLiveData<DCTransactionsHistoryPagedKeyedDataSource>()
        private set
    private var dataSource: DCTransactionsHistoryPagedKeyedDataSource? = null

    override fun create(): DataSource<Int, TransactionItem> {
        dataSource = DCTransactionsHistoryPagedKeyedDataSource(repo, searchText, shouldShowDetails, isInBound, transactionType, encryptedCardNumber,
                                                                startDate, endDate, cardUniqueId
                                                                )
        mutableLiveData.postValue(dataSource)
        return dataSource!!
    }
}
