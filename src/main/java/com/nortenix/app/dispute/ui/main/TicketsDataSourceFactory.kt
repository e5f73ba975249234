/*
 * Builds a fresh TicketsPagedDataSource for the given filter type each time the paging library
 * asks for one, and publishes it so observers can reach the current source.
 */
package com.nortenix.app.dispute.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.nortenix.app.dispute.data.DisputeRepository
import com.nortenix.app.dispute.ui.main.items.TicketItem

class TicketsDataSourceFactory(
    private val repository: DisputeRepository,
    private val filterType: String
) :
    DataSource.Factory<Int, TicketItem>() {

    val sourceLiveData = MutableLiveData<TicketsPagedDataSource>()

    override fun create(): DataSource<Int, TicketItem> {
        val donorsDataSource = TicketsPagedDataSource(repository, filterType)
        // postValue works from any thread; after an invalidation the new source replaces the old
        // one in this LiveData.
        sourceLiveData.postValue(donorsDataSource)
        return donorsDataSource
    }
}
