package com.nortenix.stickers

/**
 * Both strings are fixed at construction, so they keep their posting-time values when run.
 */
class DownloadActivityPairRunnable(val activity: DownloadActivity, val first: String, val second: String) : Runnable {

    /** Tells the user first (a title) and second (the detail). */
    override fun run() {
        activity.showErrorDialog(first, second)
    }
}
