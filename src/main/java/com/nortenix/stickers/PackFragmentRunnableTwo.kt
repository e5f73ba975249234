package com.nortenix.stickers

/**
 * Same shape as the other fragment runnables: the fragment reference is fixed at construction.
 */
class PackFragmentRunnableTwo(val fragment: PackFragment) : Runnable {

    /** The download failed: it can be tried again. */
    override fun run() {
        fragment.showDownload()
    }
}
