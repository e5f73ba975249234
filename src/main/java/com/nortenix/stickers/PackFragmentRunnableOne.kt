package com.nortenix.stickers

/**
 * Keeps only the fragment.
 */
class PackFragmentRunnableOne(val fragment: PackFragment) : Runnable {

    /** The pack arrived: it can be removed now. */
    override fun run() {
        fragment.showRemove()
    }
}
