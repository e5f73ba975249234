package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class `_$$Lambda$AddByQRActivity$eS4Vf5Dsx9I7Sz5wx1aReRumkaQ`(
    @JvmField val `f$0`: AddByQRActivity
) : Observer<Any?> {
    external override fun onChanged(t: Any?)

    companion object {
        init {
            // This runs once, when the class is first initialized. Loading the same library again
            // is a no-op.
            System.loadLibrary("dilates")
        }
    }
}
