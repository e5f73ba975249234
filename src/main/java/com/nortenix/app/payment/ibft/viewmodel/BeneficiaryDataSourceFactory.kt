/*
 * Each time paging asks for a data source, builds a new beneficiary data source for the saved
 * search text and publishes it, so observers can follow the current source's load states.
 */
package com.nortenix.app.payment.ibft.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.nortenix.app.payment.ibft.groupie.ItemBeneficiary
import com.nortenix.app.payment.repository.IBFTRepository

/**
 *  @Filename BeneficiaryDataSourceFactory.kt
 *  @Description beneficiary paged key factory class to serve building of beneficiary item
 */
class BeneficiaryDataSourceFactory(repository: IBFTRepository, private val searchedText: String?) : DataSource.Factory<Int, ItemBeneficiary>() {

    private val repo: IBFTRepository = repository

    private var dataSource: BeneficiaryPagedKeyedDataSource? = null
    var mutableLiveData: MutableLiveData<BeneficiaryPagedKeyedDataSource> = MutableLiveData()

    override fun create(): DataSource<Int, ItemBeneficiary> {
        dataSource = BeneficiaryPagedKeyedDataSource(repo, searchedText)
        // Posted rather than set, so observers receive the new source later on the main thread.
        mutableLiveData.postValue(dataSource)
        return dataSource!!
    }
}
