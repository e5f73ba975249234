package com.nortenix.stickers

/**
 * Same shape as the other fragment runnables: the fragment reference is fixed at construction.
 */
class PackFragmentRunnableTwo(val fragment: PackFragment) : Runnable {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun run()
}
