/*
 * Loads dispute tickets of one filter type from DisputeRepository page by page, using the page
 * number as the key. Both loads first post LOADING. On failure they post an error and return
 * without calling the callback. On success they convert the records to TicketItems, hand them over
 * with the next key and post LOADED.
 */
package com.nortenix.app.dispute.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.nortenix.app.dispute.data.DisputeRepository
import com.nortenix.app.dispute.data.model.TicketData
import com.nortenix.app.dispute.ui.model.UITicket
import com.nortenix.app.dispute.ui.main.items.TicketItem
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.NetworkState

class TicketsPagedDataSource(
    private val repo: DisputeRepository,
    private val filterType: String
) :
    PageKeyedDataSource<Int, TicketItem>() {

    /**
     * Updated with postValue, so the loads may run on any thread.
     */
    val networkState = MutableLiveData<NetworkState>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, TicketItem>
    ) {
        // Pages are numbered from 1; a short page is the last one.
        networkState.postValue(NetworkState.LOADING)
        val result = repo.getListOfDisputes(1, params.requestedLoadSize, filterType)
        if (!result.success) {
            networkState.postValue(NetworkState.error(ErrorModel(result.errorMessage.orEmpty())))
            return
        }
        val items = getListItems(result.data?.recordList.orEmpty()).orEmpty()
        // Example with requestedLoadSize 20: a page of 20 items gives next key 2, a page of 7
        // gives null and ends paging; the previous key is always null.
        callback.onResult(items, null, if (items.size < params.requestedLoadSize) null else 2)
        networkState.postValue(NetworkState.LOADED)
    }


    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TicketItem>) {
        networkState.postValue(NetworkState.LOADING)
        val result = repo.getListOfDisputes(params.key, params.requestedLoadSize, filterType)
        if (!result.success) {
            networkState.postValue(NetworkState.error(ErrorModel(result.errorMessage.orEmpty())))
            return
        }
        val items = getListItems(result.data?.recordList.orEmpty()).orEmpty()
        // Page 3 returning all 20 of 20 requested items gives key 4; a shorter page gives null and
        // no further loads follow.
        callback.onResult(items, if (items.size < params.requestedLoadSize) null else params.key + 1)
        networkState.postValue(NetworkState.LOADED)
    }

    /**
     * Not reached in practice: loadInitial passes null as the previous key, and a page-keyed
     * source only loads before a non-null key.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TicketItem>) {
    }

    /** One list item per ticket of the page. */
    fun getListItems(listDisputes: List<Any>): List<TicketItem>? =
        listDisputes.filterIsInstance<TicketData>().map { TicketItem(UITicket.convert(it)) }
}
