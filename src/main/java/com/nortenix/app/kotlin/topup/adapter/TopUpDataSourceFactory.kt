/*
 * Builds a fresh paged data source of favourites each time paging asks for one and keeps the
 * newest. mutableLiveData therefore follows whichever source is current and is null before the
 * first create.
 */
package com.nortenix.app.kotlin.topup.adapter

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.nortenix.app.kotlin.topup.groupie.FavouriteItem
import com.nortenix.app.payment.domain.topup.GetTopUpFavouritesUseCase
import com.nortenix.common.model.NetworkState

class TopUpDataSourceFactory(
    val topUpRepository: GetTopUpFavouritesUseCase
) : DataSource.Factory<Int, FavouriteItem>() {

    private var dataSourceLiveData: MutableLiveData<TopUpPagedKeyedDataSource> = MutableLiveData()
    private var dataSource: TopUpPagedKeyedDataSource? = null

    override fun create(): DataSource<Int, FavouriteItem> {
        dataSource = TopUpPagedKeyedDataSource(topUpRepository)
        dataSourceLiveData.postValue(dataSource)
        return dataSource!!
    }

    /**
     * Evaluated on each read, so callers must read it again after invalidation to observe the new
     * source.
     */
    val mutableLiveData: MutableLiveData<NetworkState>?
        get() = dataSource?.networkState
}
