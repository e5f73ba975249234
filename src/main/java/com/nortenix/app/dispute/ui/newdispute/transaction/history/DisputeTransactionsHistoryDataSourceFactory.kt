/*
 * Creates keyed paged data sources for dispute transaction history, each built from the same
 * repository, search text, details flag, direction and type filter. Every create call replaces
 * dataSource and posts the new instance to mutableLiveData, which the fragment's initial-loading
 * switchMap follows.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction.history

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository

class DisputeTransactionsHistoryDataSourceFactory(
    repository: TransactionsHistoryRepository,
    private val searchText: String? = null,
    private val shouldShowDetails: Boolean = false,
    private val isInBound: Boolean?,
    private val transactionTypes: ArrayList<String>?
) : DataSource.Factory<Int, DisputeTransactionItem>() {

    private val repo: TransactionsHistoryRepository = repository

    var mutableLiveData: MutableLiveData<DisputeTransactionsHistoryPagedKeyedDataSource> =
        MutableLiveData()

    var dataSource: DisputeTransactionsHistoryPagedKeyedDataSource? = null

    override fun create(): DataSource<Int, DisputeTransactionItem> {
        dataSource = DisputeTransactionsHistoryPagedKeyedDataSource(
            repo, searchText, shouldShowDetails, isInBound, transactionTypes
        )
        // postValue delivers on the main thread later, so observers see the new source
        // asynchronously. If two sources are created in quick succession, observers may only ever
        // receive the second.
        mutableLiveData.postValue(dataSource)
        return dataSource!!
    }


}
