package com.nortenix.stickers

/**
 * text is an immutable String fixed at construction, so run() uses that value.
 */
class DownloadActivityStringRunnable(val activity: DownloadActivity, val text: String) : Runnable {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun run()
}
