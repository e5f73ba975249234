/*
 * Loads bills due page by page from the repository for one filter and search text, feeding items
 * to the paging callbacks and reporting progress through two LiveData state holders. For the ALL
 * filter the first page is also cached locally. When the remote call fails, the first page is
 * rebuilt from the local store for ALL, PAID or URGENT. Page keys are integers: the first request
 * uses page 0 and hands back 1, and each later load requests its key and hands back key plus one.
 */
package com.nortenix.app.kotlin.bills.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.bills.data.repository.BillsDueRepository
import com.nortenix.app.kotlin.bills.ui.groupie.items.BillDueItem
import com.nortenix.app.payment.payment_request.FilterType
import com.nortenix.app.payment.payment_request.PaymentRequestLocalDataSource
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Status

import java.io.IOException

import timber.log.Timber

class BillsDueNowPagedKeyedDataSource(
    val repository: BillsDueRepository,
    val filterType: String,
    val searchText: String?
)
    : PageKeyedDataSource<Int, BillDueItem>() {

    /**
     * networkState tracks every load, while initialLoading is set to LOADING only by loadInitial,
     * so a screen can tell a first load from loading more pages.
     */
    val networkState = MutableLiveData<NetworkState>()
    val initialLoading = MutableLiveData<NetworkState>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, BillDueItem>
    ) {
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        try {
            // The first page is always requested as page 0 with the size paging asked for, e.g. 20
            // when the configured initial load size is 20.
            val apiResponse = repository.getBillsDue(null,"0",params.requestedLoadSize.toString(),filterType,searchText)
            if (apiResponse.success && apiResponse.data != null) {
                if(filterType == "ALL"){
                    val recordList = apiResponse.data!!.data?.recordList!!
                    // Cache the bills locally; a failure is only logged
                    val saveResult = runCatching {
                        NorteNixStorageManager.shared().savePaymentRequestList(recordList, FilterType.BILL.toString())
                    }
                    Timber.tag("savePaymentRequestList").d(saveResult.exceptionOrNull())
                }
                val billDueItems = ArrayList<BillDueItem>()
                apiResponse.data!!.data?.recordList!!.forEach {
                    billDueItems.add(BillDueItem(it,filterType))
                }

                // A null previous key tells paging there is nothing before this page, and next key
                // 1 makes the following loadAfter request page 1.
                callback.onResult(billDueItems, null, 1)
                initialLoading.postValue(NetworkState.LOADED)
                networkState.postValue(NetworkState.LOADED)
            } else {

                // Fallback when the call reports failure or carries no data: only the three listed
                // filter values read from the local store, and any other value leaves the list
                // empty.
                val billDueItems = ArrayList<BillDueItem>()
                // Get Data From DB
                if(filterType == "ALL"){
                    val list:List<PaymentRequest>? = PaymentRequestLocalDataSource.getPaymentRequestListFromDB(FilterType.BILL).data as List<PaymentRequest>?
                    if(list!=null){
                        list.forEach {
                            billDueItems.add(BillDueItem(it,filterType))
                        }
                    }
                }
                else if(filterType == "PAID"){
                    val list:List<PaymentRequest>? = PaymentRequestLocalDataSource.getPaidPaymentRequestListFromDB(FilterType.BILL).data as List<PaymentRequest>?
                    if(list!=null){

                        list.forEach {
                            billDueItems.add(BillDueItem(it,filterType))
                        }
                    }
                }
                else if(filterType == "URGENT"){
                    val list:List<PaymentRequest>? = PaymentRequestLocalDataSource.getUrgentPaymentRequestListFromDB(FilterType.BILL).data as List<PaymentRequest>?
                    if(list!=null){
                        list.forEach {
                            billDueItems.add(BillDueItem(it,filterType))
                        }
                    }
                }

                // With at least one stored bill the page is served as a success; otherwise the
                // remote error message is reported as FAILED and callback is not called.
                if(billDueItems.size >= 1){
                    callback.onResult(billDueItems, null, 1)
                    initialLoading.postValue(NetworkState.LOADED)
                    networkState.postValue(NetworkState.LOADED)
                }
                else {
                    initialLoading.postValue(
                        NetworkState(
                            Status.FAILED,
                            ErrorModel(apiResponse.errorMessage)
                        )
                    )
                    networkState.postValue(
                        NetworkState(
                            Status.FAILED,
                            ErrorModel(apiResponse.errorMessage)
                        )
                    )
                }
            }

        }
        catch (e:Exception){
            // Any exception, including one from the repository call or a missing record list, ends
            // the first load as FAILED with the exception text.
            initialLoading.postValue(NetworkState(Status.FAILED, ErrorModel(e.toString())))
            networkState.postValue(NetworkState(Status.FAILED, ErrorModel(e.toString())))
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, BillDueItem>
    ) {
        networkState.postValue(NetworkState.LOADING)
        try {
            // params.key is the next key handed back by the previous load, so after the first page
            // this requests page 1, then page 2.
            val apiResponse = repository.getBillsDue(null,params.key.toString(),params.requestedLoadSize.toString(),filterType,searchText)
            if (apiResponse.success && apiResponse.data != null) {
                val billDueItems = ArrayList<BillDueItem>()
                apiResponse.data!!.data?.recordList!!?.forEach {
                    billDueItems.add(BillDueItem(it,filterType))
                }
                // Hands back key plus one so paging asks for the following page, e.g. key 3 leads
                // to a request for page 4.
                callback.onResult(billDueItems, params.key + 1)
                initialLoading.postValue(NetworkState.LOADED)
                networkState.postValue(NetworkState.LOADED)
            } else {

                initialLoading.postValue(
                    NetworkState(
                        Status.FAILED,
                        ErrorModel(apiResponse.errorMessage)
                    )
                )
                networkState.postValue(
                    NetworkState(
                        Status.FAILED,
                        ErrorModel(apiResponse.errorMessage)
                    )
                )
            }
        }
        catch (e:IOException){
            e.printStackTrace()
            networkState.postValue(NetworkState(Status.FAILED, ErrorModel(e.toString())))
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, BillDueItem>
    ) {

    }


}
