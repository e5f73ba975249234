package com.nortenix.stickers

/**
 * Keeps only the activity.
 */
class DownloadActivityRunnable(val activity: DownloadActivity) : Runnable {

    /** The rows show each pack's download state again. */
    override fun run() {
        activity.groupAdapter?.notifyDataSetChanged()
    }
}
