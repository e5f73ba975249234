package com.nortenix.stickers

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Receives the swipe gesture for the activity: the pack list is loaded again.
 */
class DownloadActivityRefreshListener(val activity: DownloadActivity) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        activity.viewModel.invalidateDataSource()
    }
}
