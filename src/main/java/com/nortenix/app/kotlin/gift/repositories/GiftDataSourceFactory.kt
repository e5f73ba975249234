/*
 * Builds paging data sources for either received or sent gift envelopes and keeps the newest one
 * so its network state can be read.
 */
package com.nortenix.app.kotlin.gift.repositories

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.nortenix.app.kotlin.gift.adapter.items.GiftEnvelopeBaseItem
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRepository
import com.nortenix.common.model.NetworkState

class GiftDataSourceFactory(
        val received: Boolean,
        val giftEnvelopeRepository: GiftEnvelopeRepository
) : DataSource.Factory<Int, GiftEnvelopeBaseItem>() {

    private var sourceLiveData = MutableLiveData<GiftPagedKeyedDataSource>()

    private var dataSource: GiftPagedKeyedDataSource? = null

    /**
     * The paging library calls this for each new generation of data, so every call replaces the
     * stored source.
     */
    override fun create(): DataSource<Int, GiftEnvelopeBaseItem> {
        dataSource = GiftPagedKeyedDataSource(received = received, giftEnvelopeRepository = giftEnvelopeRepository)
        sourceLiveData.postValue(dataSource)
        return dataSource!!

    }

    /**
     * Returns null until create has run, and afterwards only the state of the most recent source.
     */
    fun getMutableLiveData(): MutableLiveData<NetworkState>? {
        return dataSource?.networkState
    }
}
