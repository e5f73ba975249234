/*
 * Loads sticker categories page by page from the repository and wraps each one as an
 * AllStickerItem for a PagedList. loadInitial requests page 1; if that request fails or returns no
 * data, it builds the first page from the locally stored categories of the current sticker type.
 * loadAfter requests key + 1 and passes that number on as the next key. Both publish progress
 * through networkState and initialLoading. loadBefore loads nothing, so the list only grows
 * forward.
 */
package com.nortenix.stickers.adapters.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Status
import com.nortenix.stickers.StickerMainFragment
import com.nortenix.stickers.adapters.items.AllStickerItem
import com.nortenix.stickers.dao.StickersStorageManager
import com.nortenix.stickers.models.CategoryResponse
import com.nortenix.stickers.repositories.StickersApiRepository

class StickersPagedKeyedDataSource(private val addressApiRepository: StickersApiRepository) :
    PageKeyedDataSource<Int, AllStickerItem>() {


    /**
     * networkState follows every load, while initialLoading is set by the first load and also by
     * each loadAfter.
     */
    val networkState =
        MutableLiveData<NetworkState>()

    var initialLoading =
        MutableLiveData<NetworkState>()

    /**
     * Null input yields an empty list; otherwise there is one item per category, in the same
     * order.
     */
    fun convertToItems(allStickerItem: List<CategoryResponse>?): List<AllStickerItem> {

        val list = mutableListOf<AllStickerItem>()
        allStickerItem?.forEach {

            list.add(AllStickerItem(it))
        }

        return list
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, AllStickerItem>
    ) {

        networkState!!.postValue(NetworkState.LOADING)


        // Page numbers step forward from the initial key: after loadInitial's key of 1, the first
        // call requests page 2 and hands on 2, so the next call requests page 3.
        val result = addressApiRepository.getCategories(params.key + 1)
        // The request must succeed and return a non-empty list before the data is cast to
        // CategoryResponse elements.
        if (result.success && (result.data?.data as List<*>?)?.isNotEmpty() == true) {
            if ((result.data!!.data as List<CategoryResponse>?)?.let {convertToItems(it)
                }!!.size > 0) {
                callback.onResult(
                    convertToItems(result.data!!.data as List<CategoryResponse>?),
                    params.key + 1
                )
                // initialLoading also receives LOADED here, so its observers see LOADED after each
                // appended page.
                initialLoading.postValue(NetworkState.LOADED)
                networkState.postValue(NetworkState.LOADED)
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
                        ErrorModel("Something went wrong")
                    )
                )
            }
        } else {
            // A failed request, or a page past the last one
            initialLoading.postValue(NetworkState(Status.FAILED, ErrorModel("Something went wrong")))
            networkState.postValue(NetworkState(Status.FAILED, ErrorModel("Something went wrong")))
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, AllStickerItem>
    ) {

        // Both states show LOADING before the repository call, which runs on the calling thread.
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        val result = addressApiRepository.getCategories(1)
        if (result.success && (result.data?.data as List<*>?)?.isNotEmpty() == true) {

            val items = convertToItems(result.data!!.data as List<CategoryResponse>?)
            if (items.size > 0) {


                initialLoading.postValue(NetworkState.LOADED)
                networkState.postValue(NetworkState.LOADED)
                // The previous key is null because nothing precedes page 1; the next key is 1, so
                // the first loadAfter requests page 2.
                callback.onResult(items, null, 1)
            } else {
                initialLoading.postValue(NetworkState.FAILED)
                networkState.postValue(NetworkState.FAILED)
            }
        }
        else{
            // Fall back to the categories stored locally, each with its first five stickers
            val list = ArrayList<AllStickerItem>()
            // The category type is read from StickerMainFragment.stickerType at load time. This
            // fallback always reports LOADED; if storage holds no categories of that type, the
            // first page is empty.
            for (category in StickersStorageManager.getCategoriesByType(StickerMainFragment.stickerType)) {
                val fiveStickersByCategory =
                    StickersStorageManager.getFiveStickersByCategory(category.category_id)
                // Stored categories are converted into the same response type that the network
                // path uses, so each AllStickerItem is built the same way. The stored sticker
                // subset replaces the response's stickers.
                val response = StickersStorageManager.convertToDBCategory(category)
                response.stickers = fiveStickersByCategory
                list.add(AllStickerItem(response))
            }
            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
            callback.onResult(list, null, 1)
        }

    }


    /**
     * Nothing is loaded before the first page, since loadInitial passes a null previous key.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, AllStickerItem>) {

    }


}
