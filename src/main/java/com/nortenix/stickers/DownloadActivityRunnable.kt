package com.nortenix.stickers

/**
 * Keeps only the activity. run() is resolved in the native library.
 */
class DownloadActivityRunnable(val activity: DownloadActivity) : Runnable {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun run()
}
