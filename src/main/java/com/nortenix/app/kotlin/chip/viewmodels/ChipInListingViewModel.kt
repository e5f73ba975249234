/*
 * Supplies a paged list of chip-in items, filtered by received, status and completion, with pages
 * loaded through ChipInDataSourceFactory and chipInListUseCase. Each getChipInData call builds a
 * new factory and LiveData, and keeps only the newest one. invalidateChipIn acts on that kept
 * LiveData. Page fetches run on a five-thread pool that the view model owns and shuts down in
 * onCleared.
 */
package com.nortenix.app.kotlin.chip.viewmodels

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.nortenix.app.kotlin.chip.adapter.items.ChipInBaseItem
import com.nortenix.app.kotlin.chip.repositories.ChipInDataSourceFactory
import com.nortenix.app.payment.domain.chip_in.ChipInListUseCase
import com.nortenix.common.viewmodel.BaseViewModel
import java.util.concurrent.Executors

class ChipInListingViewModel(private val chipInListUseCase: ChipInListUseCase) : BaseViewModel() {

    /**
     * Null until getChipInData runs, so invalidateChipIn does nothing before that.
     */
    private var liveData: LiveData<PagedList<ChipInBaseItem>>? = null

    private val executorService = Executors.newFixedThreadPool(5)

    fun getChipInData(
            received: Boolean = false,
            status: String? = null,
            isCompleted: Boolean? = null): LiveData<PagedList<ChipInBaseItem>> {
        val dataSourceFactory = ChipInDataSourceFactory(received, status, isCompleted, chipInListUseCase)

        // With pages of 20 and a prefetch distance of 5, the next page is requested once the user
        // is within 5 items of the loaded end.
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPrefetchDistance(5)
                .setInitialLoadSizeHint(20)
                .setPageSize(20)
                .build()


        liveData = LivePagedListBuilder<Int, ChipInBaseItem>(dataSourceFactory, config)
                .setFetchExecutor(executorService).build()

        return liveData!!
    }

    fun invalidateChipIn() {
        // Invalidating the current data source makes LivePagedListBuilder's LiveData build a new
        // one from the factory and emit a fresh list. This does nothing if no list has been
        // emitted yet.
        liveData?.value?.dataSource?.invalidate()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the fetch pool once the view model is finished with.
        executorService.shutdown()
    }
}
