package com.nortenix.stickers

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Receives the swipe gesture for the activity. The refresh work itself runs natively.
 */
class DownloadActivityRefreshListener(val activity: DownloadActivity) : SwipeRefreshLayout.OnRefreshListener {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onRefresh()
}
