/*
 * Turns a ticket status into a live, paged list of ticket items. A data source factory bound to
 * that status feeds the paging library, which loads pages on a shared background pool and
 * publishes them through LiveData.
 */
package com.nortenix.busticketing.usecases

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.nortenix.busticketing.groupie.BaseTicketItem
import com.nortenix.busticketing.model.TicketResponse
import com.nortenix.busticketing.pagination.BusTicketsDataSourceFactory
import com.nortenix.busticketing.repositories.BusTicketRepository

import java.util.concurrent.Executors

class GetBusTicketsUseCase(val busTicketRepository: BusTicketRepository) {

    /**
     * Created once per use case, so every list this instance builds loads pages on the same five
     * threads.
     */
    private val executor = Executors.newFixedThreadPool(5)

    /**
     * Each call builds a new data source factory, so two calls never share paging state; they
     * share one five-thread fetch pool.
     */
    fun invoke(state: TicketResponse.TicketStatus): LiveData<PagedList<BaseTicketItem>> {
        val factory = BusTicketsDataSourceFactory(busTicketRepository, state)
        // Pages hold 20 items, and the first load asks for 20. With placeholders on, the list can
        // report its full size before items arrive. Another page loads once access comes within 5
        // items of the loaded edge.
        val config: PagedList.Config =
            PagedList.Config.Builder().setEnablePlaceholders(true)
                .setInitialLoadSizeHint(20)
                .setPageSize(20)
                .setPrefetchDistance(5)
                .build()

        // A new PagedList is emitted each time the data source is invalidated.
        return LivePagedListBuilder(factory, config).setFetchExecutor(executor).build()

    }
}
