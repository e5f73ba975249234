package com.nortenix.app.dispute.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.nortenix.app.dispute.data.DisputeRepository
import com.nortenix.app.dispute.ui.main.items.TicketItem
import com.nortenix.common.model.NetworkState

/**
 * Each instance is bound to one filterType for its lifetime; another filter needs a fresh source
 * from the factory.
 */
class TicketsPagedDataSource(
    private val repo: DisputeRepository,
    private val filterType: String
) :
    PageKeyedDataSource<Int, TicketItem>() {

    /**
     * Per-source load state. A replaced source brings a new LiveData, which callers must
     * re-observe.
     */
    val networkState = MutableLiveData<NetworkState>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, TicketItem>
    ) {

    }


    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TicketItem>) {

    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TicketItem>) {
    }

    fun getListItems(listDisputes: List<Any>): List<TicketItem>? {
        return null
    }
}
