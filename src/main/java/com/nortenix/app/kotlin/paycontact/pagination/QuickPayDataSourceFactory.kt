/*
 * Paging factory that builds a fresh keyed data source for one fixed search text each time the
 * paging library calls create. It keeps the newest source so that callers can reach that source's
 * network state.
 */
package com.nortenix.app.kotlin.paycontact.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.nortenix.app.kotlin.paycontact.groupie.ItemQuickPaySearch
import com.nortenix.app.payment.domain.SearchUsersUseCase
import com.nortenix.common.model.NetworkState

class QuickPayDataSourceFactory(
        val searchUsersUseCase: SearchUsersUseCase,
         val searchedText: String?) : DataSource.Factory<Int, ItemQuickPaySearch>() {

    private var mutableLiveData = MutableLiveData<QuickPayPagedKeyedDataSource>()
    private var dataSource: QuickPayPagedKeyedDataSource? = null
    override fun create(): DataSource<Int, ItemQuickPaySearch> {
        dataSource = QuickPayPagedKeyedDataSource(searchUsersUseCase, searchedText)
        mutableLiveData.postValue(dataSource)
        return dataSource!!
    }

    /**
     * Returns null until create has run. After a refresh it refers to the newest source's state,
     * so observers taken earlier keep watching the old one.
     */
    fun getMutableLiveData(): MutableLiveData<NetworkState>? {
        return dataSource?.networkState
    }


}
