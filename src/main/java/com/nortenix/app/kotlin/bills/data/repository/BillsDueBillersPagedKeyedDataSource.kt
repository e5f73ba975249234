/*
 * Feeds the Paging library with merchant rows, one server page at a time. loadInitial requests
 * page 0, loadAfter requests the key it is given, and each success returns the next page number.
 * Both loads go through getMerchantsFromServer, and each publishes LOADING, then LOADED or FAILED,
 * on loadState for observers.
 */
package com.nortenix.app.kotlin.bills.data.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.nortenix.app.kotlin.merchant.adapter.groupie.item.MerchantItem
import com.nortenix.common.enums.MerchantFilter
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Result
import com.nortenix.common.model.Status
import java.io.IOException

class BillsDueBillersPagedKeyedDataSource(
        val repository: BillsDueRepository,
        val searchedText: String?,
        val categoryId: String?,
        val filterType: MerchantFilter?
) : PageKeyedDataSource<Int, MerchantItem>() {

    private val TAG = BillsDueBillersPagedKeyedDataSource::class.java.simpleName
    val loadState: MutableLiveData<NetworkState> = MutableLiveData<NetworkState>()

    /**
     * Wraps each record of a successful page as a MerchantItem carrying the search text and
     * filter; any other result is returned through failure().
     */
    private fun getMerchantsFromServer(page: Int, requestedLoadSize: Int): Result<List<MerchantItem>> {
        // A null search is sent as an empty string.
        val result = repository.getBillers(page, requestedLoadSize, searchedText ?: "")
        if (result.success && result.data != null) {
            val modelList = result.data!!.recordList.map {
                MerchantItem(it, searchedText, filterType)
            }
            return Result(true, modelList)
        }else{
            return result.failure()
        }
    }



    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, MerchantItem>) {
        // Only forward paging is supported
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, MerchantItem>) {
        // postValue is used because these loads can run off the main thread.
        loadState.postValue(NetworkState.LOADING)
        try {
            val res = getMerchantsFromServer(params.key, params.requestedLoadSize)
            if (res.success && res.data != null) {
                // The next key is the current key plus one, so page 3 yields 4.
                callback.onResult(res.data!!, params.key + 1)
                loadState.postValue(NetworkState.LOADED)
            }else{
                // A null next key tells the pager that no pages follow.
                callback.onResult(emptyList(), null)
                loadState.postValue(NetworkState(Status.FAILED, ErrorModel(res.errorMessage)))
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            loadState.postValue(NetworkState.FAILED)
        }
    }


    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, MerchantItem>) {
        loadState.postValue(NetworkState.LOADING)
        try {
            val res = getMerchantsFromServer(0, params.requestedLoadSize)
            if (res.success && res.data != null) {
                // Page 0 has no previous key, so paging forward starts at key 1.
                callback.onResult(res.data!!, null, 1)
                loadState.postValue(NetworkState.LOADED)
            }else{
                callback.onResult(emptyList(), null, null)
                loadState.postValue(NetworkState(Status.FAILED, ErrorModel(res.errorMessage)))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            loadState.postValue(NetworkState.FAILED)
        }
    }
}
