package com.nortenix.app.kotlin.chip.repositories

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chip.adapter.items.ChipInBaseItem
import com.nortenix.app.kotlin.chip.adapter.items.ChipInReceivedItem
import com.nortenix.app.kotlin.chip.adapter.items.ChipInSentItem
import com.nortenix.app.kotlin.chip.models.ChipInListModel
import com.nortenix.app.kotlin.chip.models.ChipInListingResponse
import com.nortenix.app.payment.domain.chip_in.ChipInListUseCase
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Status

/**
 * Pages are keyed by page index, starting at 0. Loading only goes forward, since loadBefore does
 * nothing.
 */
class ChipInPagedKeyedDataSource(
    val received: Boolean,
    val status: String?,
    val isCompleted: Boolean?,
    val chipInListUseCase: ChipInListUseCase
) : PageKeyedDataSource<Int, ChipInBaseItem>() {

    companion object {
        private val TAG = ChipInPagedKeyedDataSource::class.java.simpleName
    }


    private var initialLoading = MutableLiveData<NetworkState>()
    val networkState = MutableLiveData<NetworkState>()

    // Received requests from blocked users are skipped
    private fun convertToItems(chipInRequests: List<ChipInListingResponse>?): MutableList<ChipInBaseItem> {
        val list = mutableListOf<ChipInBaseItem>()
        chipInRequests?.forEach {
            if (received) {
                if (!ChatHelper.isUserBlocked(ChatHelper.attachDomain(it.creatorUserId)))
                    list.add(ChipInReceivedItem(it))
            } else {
                list.add(ChipInSentItem(it))
            }
        }
        return list
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ChipInBaseItem>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ChipInBaseItem>
    ) {

        // The use case result is used directly, so the request finishes before this method
        // returns.
        networkState.postValue(NetworkState.LOADING)

        val model = ChipInListModel(
            params.key.toInt(),
            params.requestedLoadSize,
            received,
            status,
            isCompleted
        )

        val response = chipInListUseCase.invoke(model)

        if (response.success) {
            // A successful response is assumed to carry data.
            val list = convertToItems(response.data!!.recordList)

            // An empty page reports FAILED and does not call the callback. A page whose records all
            // came from blocked users goes on to the next page.
            if (list.isNotEmpty()) {
                // The next key is the current key plus one. For example, after page 2 the next
                // request uses key 3.
                callback.onResult(list, params.key + 1)
                initialLoading.postValue(NetworkState.LOADED)
                networkState.postValue(NetworkState.LOADED)
            } else if (!response.data!!.recordList.isNullOrEmpty()) {
                loadAfter(LoadParams(params.key + 1, params.requestedLoadSize), callback)
            } else {
                initialLoading.postValue(
                    NetworkState(
                        Status.FAILED,
                        ErrorModel("Something went wrong")
                    )
                )
                networkState.postValue(
                    NetworkState(
                        Status.FAILED,
                        ErrorModel("Something went Wrong")
                    )
                )
            }
        } else {
            initialLoading.postValue(
                NetworkState(
                    Status.FAILED,
                    ErrorModel("Something went wrong"),
                )
            )
            networkState.postValue(
                NetworkState(
                    Status.FAILED,
                    ErrorModel("Something went Wrong"),
                )
            )
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ChipInBaseItem>
    ) {

        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)


        // The first request always uses page 0.
        val model = ChipInListModel(0, params.requestedLoadSize, received, status, isCompleted)
        val response = chipInListUseCase.invoke(model)

        if (response.success) {
            val list = convertToItems(response.data!!.recordList)

            if (list.isNotEmpty()) {
                initialLoading.postValue(NetworkState.LOADED)
                networkState.postValue(NetworkState.LOADED)
                // A null previous key means nothing is loaded before the first page. The next key
                // 1 continues in loadAfter.
                callback.onResult(list, null, 1)
            } else if (!response.data!!.recordList.isNullOrEmpty()) {
                // Only blocked users on page 0: the first items come from the pages after it.
                loadAfter(LoadParams(1, params.requestedLoadSize), object : LoadCallback<Int, ChipInBaseItem>() {
                    override fun onResult(data: List<ChipInBaseItem>, adjacentPageKey: Int?) = callback.onResult(data, null, adjacentPageKey)
                })
            } else {
                // The plain FAILED constant is used here, while loadAfter builds a FAILED state
                // with an error message.
                initialLoading.postValue(NetworkState.FAILED)
                networkState.postValue(NetworkState.FAILED)
            }
        } else {
            initialLoading.postValue(NetworkState.FAILED)
            networkState.postValue(NetworkState.FAILED)
        }

    }
}
