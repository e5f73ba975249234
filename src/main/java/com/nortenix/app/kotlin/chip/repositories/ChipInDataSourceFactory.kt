package com.nortenix.app.kotlin.chip.repositories

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.nortenix.app.kotlin.chip.adapter.items.ChipInBaseItem
import com.nortenix.app.payment.domain.chip_in.ChipInListUseCase
import com.nortenix.common.model.NetworkState

class ChipInDataSourceFactory(
    val received: Boolean,
    val status: String?,
    val isCompleted: Boolean?,
    val chipInListUseCase: ChipInListUseCase
) : DataSource.Factory<Int, ChipInBaseItem>() {

    private var sourceLiveData = MutableLiveData<ChipInPagedKeyedDataSource>()
    private var dataSource: ChipInPagedKeyedDataSource? = null

    /**
     * Paging calls create() again after each invalidation, so every call builds a fresh source and
     * dataSource then points to the newest one.
     */
    override fun create(): DataSource<Int, ChipInBaseItem> {
        dataSource = ChipInPagedKeyedDataSource(
            received,
            status,
            isCompleted,
            chipInListUseCase
        )

        // postValue can be called from any thread.
        sourceLiveData.postValue(dataSource)

        return dataSource!!
    }

    // Network state of the most recently created data source
    fun getMutableLiveData(): MutableLiveData<NetworkState>? = dataSource?.networkState

}
