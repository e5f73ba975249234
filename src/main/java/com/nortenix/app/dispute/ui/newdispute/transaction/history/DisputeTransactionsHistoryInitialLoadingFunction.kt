package com.nortenix.app.dispute.ui.newdispute.transaction.history

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import com.nortenix.common.model.NetworkState

/**
 * The Transformation that maps a [DisputeTransactionsHistoryPagedKeyedDataSource] to its
 * initial loading state.
 */
object DisputeTransactionsHistoryInitialLoadingFunction :
    Function<DisputeTransactionsHistoryPagedKeyedDataSource, LiveData<NetworkState>> {
    /**
     * Returns the source's own initialLoading LiveData; no new LiveData is made here.
     */
    override fun apply(input: DisputeTransactionsHistoryPagedKeyedDataSource) =
        input.initialLoading
}
