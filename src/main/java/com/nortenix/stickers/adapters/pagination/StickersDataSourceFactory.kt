/*
 * Creates a new StickersPagedKeyedDataSource over the repository on each create call, keeps it in
 * dataSource, and publishes it through mutableLiveData so observers can reach the current source's
 * LiveData states.
 */
package com.nortenix.stickers.adapters.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.nortenix.stickers.adapters.items.AllStickerItem
import com.nortenix.stickers.repositories.StickersApiRepository

class StickersDataSourceFactory(private val atmAddressApiRepository: StickersApiRepository) :
    DataSource.Factory<Int, AllStickerItem>() {

    var mutableLiveData = MutableLiveData<StickersPagedKeyedDataSource>()
    var dataSource: StickersPagedKeyedDataSource? =
        null

    override fun create(): DataSource<Int, AllStickerItem> {

        dataSource =
            StickersPagedKeyedDataSource(
                atmAddressApiRepository
            )
        // postValue delivers on the main thread later, so observers may see the new source after
        // create has returned.
        this.mutableLiveData.postValue(dataSource)

        return dataSource!!


    }
}
