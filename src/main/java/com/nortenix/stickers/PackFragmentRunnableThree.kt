package com.nortenix.stickers

/**
 * Holds the fragment to act on when run.
 */
class PackFragmentRunnableThree(val fragment: PackFragment) : Runnable {

    override fun run() {
        fragment.showDownloading()
    }
}
