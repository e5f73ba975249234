/*
 * Loads tickets of one status page by page from the repository and turns them into list items.
 * loadInitial requests page 0 and hands back next key 1. Each loadAfter requests params.key and
 * hands back key + 1, so keys count pages, not items. Every load posts LOADING, then LOADED or
 * FAILED, to networkState and initialLoading. The repository result is used directly within the
 * call, so each load runs on the thread the paging library calls it on. Both loads need a stored
 * user access token.
 */
package com.nortenix.busticketing.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.nortenix.busticketing.groupie.BaseTicketItem
import com.nortenix.busticketing.groupie.CancelledTicketItem
import com.nortenix.busticketing.groupie.ExpiredTicketItem
import com.nortenix.busticketing.groupie.UpcomingTicketItem
import com.nortenix.busticketing.model.TicketResponse
import com.nortenix.busticketing.repositories.BusTicketRepository
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Result
import com.nortenix.common.model.Status
import com.nortenix.common.utils.CommonSharedPrefUtils

class BusTicketsPagedKeyedDataSource(
    val busTicketRepository: BusTicketRepository,
    val state: TicketResponse.TicketStatus
) : PageKeyedDataSource<Int, BaseTicketItem>() {

    //initial load states
    val networkState: MutableLiveData<NetworkState> = MutableLiveData()
    /**
     * Also written by loadAfter, which sets it to LOADED after any non-empty later page, not only
     * after the first one.
     */
    var initialLoading: MutableLiveData<NetworkState> = MutableLiveData()

    /**
     * A null list gives an empty result. Each response is wrapped in the item class that matches
     * this source's state, not the response's own status. For example, with state EXPIRED, three
     * responses give three ExpiredTicketItem objects.
     */
    fun convertToItems(ticketResponseList: List<TicketResponse>?): List<BaseTicketItem> {
        val baseTicketItemList = ArrayList<BaseTicketItem>()

        ticketResponseList?.forEach {
            when (state) {
                TicketResponse.TicketStatus.UPCOMING -> baseTicketItemList.add(UpcomingTicketItem(it as TicketResponse))
                TicketResponse.TicketStatus.EXPIRED -> baseTicketItemList.add(ExpiredTicketItem(it as TicketResponse))
                TicketResponse.TicketStatus.CANCELLED -> baseTicketItemList.add(CancelledTicketItem(it as TicketResponse))
            }
        }

        return baseTicketItemList
    }

    //load more data with this method (below)
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, BaseTicketItem>
    ) {
        networkState.postValue(NetworkState.LOADING)
        val apiResponse: Result<ApiResponse<ListingResponse<TicketResponse>>> =
            busTicketRepository.getBusTickets(
                state, params.key,
                params.requestedLoadSize,
                CommonSharedPrefUtils.getUserAccessToken()!!
            )

        // Success needs both the flag and non-null data. A null recordList still ends up as an
        // empty item list.
        if (apiResponse.success && apiResponse.data != null) {
            val ticketResponseList: List<TicketResponse>? = apiResponse.data?.data?.recordList
            val baseTicketItemList = convertToItems(ticketResponseList)
            // An empty page passes nothing to the callback, so it adds no items and offers no
            // further key.
            if (baseTicketItemList.size > 0) {
                // For example, key 2 loads page 2 and offers key 3 for the next call.
                callback.onResult(baseTicketItemList, params.key + 1)
                initialLoading.postValue(NetworkState.LOADED)
                networkState.postValue(NetworkState.LOADED)
            } else {
                initialLoading.postValue(NetworkState.LOADED)
                networkState.postValue(
                    NetworkState(
                        Status.FAILED,
                        ErrorModel("Something went Wrong")
                    )
                )
            }
        } else {
            initialLoading.postValue(NetworkState(Status.FAILED, ErrorModel("Something went wrong")))
            networkState.postValue(NetworkState(Status.FAILED, ErrorModel("Something went Wrong")))
        }
    }

    //load the first page of data
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, BaseTicketItem>
    ) {
        // Both live data values are set to LOADING before the request, so observers see the change
        // before any result arrives.
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)

        var apiResponse: Result<ApiResponse<ListingResponse<TicketResponse>>> =
            busTicketRepository.getBusTickets(
                state, 0, params.requestedLoadSize,
                CommonSharedPrefUtils.getUserAccessToken()!!
            )

        if (apiResponse.success && apiResponse.data != null) {
            var ticketResponse: List<TicketResponse>? = apiResponse.data?.data?.recordList
            var baseTicketItemList: List<BaseTicketItem> = convertToItems(ticketResponse)
            if (baseTicketItemList.size > 0) {
                initialLoading.postValue(NetworkState.LOADED)
                networkState.postValue(NetworkState.LOADED)
                // The arguments are previous key 0 and next key 1, so the following loadAfter asks
                // for page 1.
                callback.onResult(baseTicketItemList, 0, 1)
            } else {
                // An empty first page is reported as FAILED, not as an empty success.
                initialLoading.postValue(NetworkState.FAILED)
                networkState.postValue(NetworkState.FAILED)
            }

        } else {
            initialLoading.postValue(NetworkState.FAILED)
            networkState.postValue(NetworkState.FAILED)
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, BaseTicketItem>
    ) {
    }

}
