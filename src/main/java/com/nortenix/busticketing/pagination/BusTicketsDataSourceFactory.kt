/*
 * Builds a new paged data source for one ticket status each time the paging library asks for one.
 * It keeps the newest source in dataSource and posts it to mutableLiveData, so observers can reach
 * the current source's load states.
 */
package com.nortenix.busticketing.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.nortenix.busticketing.groupie.BaseTicketItem
import com.nortenix.busticketing.model.TicketResponse
import com.nortenix.busticketing.repositories.BusTicketRepository

class BusTicketsDataSourceFactory(
    val busTicketRepository: BusTicketRepository,
    val state: TicketResponse.TicketStatus
) : DataSource.Factory<Int, BaseTicketItem>() {

    var mutableLiveData: MutableLiveData<BusTicketsPagedKeyedDataSource> = MutableLiveData()
    var dataSource: BusTicketsPagedKeyedDataSource? = null

    override fun create(): DataSource<Int, BaseTicketItem> {
        dataSource = BusTicketsPagedKeyedDataSource(busTicketRepository, state)
        mutableLiveData.postValue(dataSource)
        return dataSource!!
    }
}
