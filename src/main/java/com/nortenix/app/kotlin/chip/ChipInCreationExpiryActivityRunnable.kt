package com.nortenix.app.kotlin.chip

class ChipInCreationExpiryActivityRunnable(@JvmField val activity: ChipInCreationExpiryActivity) :
    Runnable {

    external override fun run()

    companion object {

        init {
            System.loadLibrary("dilates")
        }
    }
}
