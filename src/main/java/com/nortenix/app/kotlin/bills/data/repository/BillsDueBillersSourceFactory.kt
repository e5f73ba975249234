/*
 * Builds a new BillsDueBillersPagedKeyedDataSource each time the Paging library calls create,
 * passing it the stored repository, search text, category and filter. The newest source is posted
 * on mutableLiveData, so observers can reach its loadState.
 */
package com.nortenix.app.kotlin.bills.data.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.nortenix.app.kotlin.merchant.adapter.groupie.item.MerchantItem
import com.nortenix.common.enums.MerchantFilter

class BillsDueBillersSourceFactory(
        repository: BillsDueRepository,
        val searchedText: String?,
        val categoryId: String?,
        val filterType: MerchantFilter?

) : DataSource.Factory<Int, MerchantItem>() {

    private var dataSource: BillsDueBillersPagedKeyedDataSource? = null
    private val repo: BillsDueRepository = repository
    val mutableLiveData: MutableLiveData<BillsDueBillersPagedKeyedDataSource> = MutableLiveData<BillsDueBillersPagedKeyedDataSource>()

    override fun create(): DataSource<Int, MerchantItem> {
        dataSource = BillsDueBillersPagedKeyedDataSource(repo, searchedText, categoryId, filterType)
        // The value is posted asynchronously, so observers may receive the source after create has
        // already returned it.
        mutableLiveData.postValue(dataSource)
        return dataSource!!
    }

}
