package com.nortenix.stickers

/**
 * Keeps only the fragment. run() executes in the native library.
 */
class PackFragmentRunnableOne(val fragment: PackFragment) : Runnable {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun run()
}
