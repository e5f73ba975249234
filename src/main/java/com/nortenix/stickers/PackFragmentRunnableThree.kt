package com.nortenix.stickers

/**
 * Holds the fragment to act on when run. The body is resolved natively.
 */
class PackFragmentRunnableThree(val fragment: PackFragment) : Runnable {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun run()
}
