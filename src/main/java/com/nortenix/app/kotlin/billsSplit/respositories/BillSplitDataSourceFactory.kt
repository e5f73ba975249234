/*
 * Gives the paging library a new BillSplitPagedKeyedDataSource on every create call, built with
 * the same repository and sent filter. It keeps the latest source so that source's network state
 * can be read.
 */
package com.nortenix.app.kotlin.billsSplit.respositories

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.nortenix.app.kotlin.billsSplit.adapter.items.BillSplitBaseItem
import com.nortenix.app.kotlin.billsSplit.model.BillSplitApiRepository
import com.nortenix.common.model.NetworkState

class BillSplitDataSourceFactory(val billSplitApiRepository: BillSplitApiRepository, val sent: Boolean?) : DataSource.Factory<Int, BillSplitBaseItem>() {
    private var dataSource:BillSplitPagedKeyedDataSource ?= null
    private var mutableLiveData = MutableLiveData<BillSplitPagedKeyedDataSource>()
    override fun create(): DataSource<Int, BillSplitBaseItem> {
        dataSource = BillSplitPagedKeyedDataSource(billSplitApiRepository, sent)
        mutableLiveData.postValue(dataSource)
        return dataSource!!
    }

    /**
     * Returns null until create has run. After the data is invalidated and recreated, it returns
     * the newest source's state.
     */
    fun getMutableLiveData(): MutableLiveData<NetworkState> ?{
        return dataSource?.networkState
    }
}
