package com.nortenix.app.payment.ibft.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.nortenix.app.payment.ibft.groupie.ItemBeneficiary
import com.nortenix.app.payment.repository.IBFTRepository
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Status

import java.io.IOException

/**
 *  @Filename BeneficiaryPagedKeyedDataSource.kt
 *  @Description Beneficiary Paged Key Data Source builder class
 */
class BeneficiaryPagedKeyedDataSource(private val repository: IBFTRepository, val currentQuery: String?) : PageKeyedDataSource<Int, ItemBeneficiary>() {

    private val TAG = BeneficiaryPagedKeyedDataSource::class.java.simpleName

    val networkState: MutableLiveData<NetworkState> = MutableLiveData()
    val initialLoading: MutableLiveData<NetworkState> = MutableLiveData()


    /**
     * States are sent with postValue so they can be published from whichever thread runs the load.
     */
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ItemBeneficiary>) {
        // update network states.
        // we also provide an initial load state to the listeners so that the UI can know when the
        // very first list is loaded.
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)

        //get the initial beneficiaries from the api
        try {
            // Pages are zero-based, so the first load always asks for page "0" with the requested
            // load size as the page size.
            val response = repository.getBeneficiariesList("0", params.requestedLoadSize.toString(), currentQuery, sortByTime = false)
            if (response != null && response.success && response.data != null) {
                // onResult passes previous key 0 and next key 1. The previous key is never used
                // because loadBefore does nothing, and loadAfter then receives key 1.
                response.data?.let { beneficiaries ->
                    callback.onResult(beneficiaries.map { ItemBeneficiary(it) }.toMutableList(), 0, 1)
                }

                // update network states.
                // we also provide an initial load state to the listeners so that the UI can know when the
                // very first list is loaded.
                initialLoading.postValue(NetworkState.LOADED)
                networkState.postValue(NetworkState.LOADED)
            } else {
                // A null response, an unsuccessful call or missing data all report FAILED on both
                // streams, with an empty message when none is given.
                initialLoading.postValue(NetworkState(Status.FAILED, ErrorModel(response?.errorMessage ?: "")))
                networkState.postValue(NetworkState(Status.FAILED, ErrorModel(response?.errorMessage ?: "")))
            }
        } catch (ignore: IOException) {
            ignore.printStackTrace()
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ItemBeneficiary>) {
        val pageNBR = params.key

        // set network value to loading.
        networkState.postValue(NetworkState.LOADING)
        //get the beneficiaries from the api
        try {
            // The key from the previous callback is the page number, and each page hands key + 1
            // onward. For example, key 1 fetches page "1" and the next call gets 2.
            val response = repository.getBeneficiariesList(pageNBR.toString(), params.requestedLoadSize.toString(), currentQuery, sortByTime = false)
            if (response != null && response.success && response.data != null) {
                response.data?.let { beneficiaries ->
                    callback.onResult(beneficiaries.map { ItemBeneficiary(it) }.toMutableList(), params.key + 1)
                }
                initialLoading.postValue(NetworkState.LOADED)

                // set the state to loaded
                networkState.postValue(NetworkState.LOADED)
            } else {
                initialLoading.postValue(NetworkState(Status.FAILED, ErrorModel(response?.errorMessage ?: "")))
                networkState.postValue(NetworkState(Status.FAILED, ErrorModel(response?.errorMessage ?: "")))            }
        } catch (ignore: IOException) {
            ignore.printStackTrace()
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ItemBeneficiary>) {
        // ignored, since we only ever append to our initial load
    }
}
