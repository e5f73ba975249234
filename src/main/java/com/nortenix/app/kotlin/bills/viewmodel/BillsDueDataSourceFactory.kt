/*
 * Builds paged bill sources for one filter and search text. It creates a fresh source whenever
 * paging asks and publishes it through mutableLiveData, so observers can reach that source's load
 * state.
 */
package com.nortenix.app.kotlin.bills.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.nortenix.app.kotlin.bills.data.repository.BillsDueRepository
import com.nortenix.app.kotlin.bills.ui.groupie.items.BillDueItem

class BillsDueDataSourceFactory(private val repository: BillsDueRepository, val filterType:String, val searchText:String?) : DataSource.Factory<Int, BillDueItem>() {

    val mutableLiveData = MutableLiveData<BillsDueNowPagedKeyedDataSource>()
    private var dataSource:BillsDueNowPagedKeyedDataSource? = null

    override fun create(): DataSource<Int, BillDueItem> {
        dataSource = BillsDueNowPagedKeyedDataSource(repository,filterType,searchText)
        // postValue lets create run off the main thread, which is where paging may call it.
        mutableLiveData.postValue(dataSource)
        return dataSource!!
    }
}
