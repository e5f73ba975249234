package com.nortenix.stickers

/**
 * Both strings are fixed at construction, so they keep their posting-time values when run.
 */
class DownloadActivityPairRunnable(val activity: DownloadActivity, val first: String, val second: String) : Runnable {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun run()
}
