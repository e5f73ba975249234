package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class `_$$Lambda$AllContactsActivity$m72VsIOpADGdgro_RrzOPEnc9G8`(
    @JvmField val `f$0`: AllContactsActivity
) : Observer<Any?> {
    external override fun onChanged(t: Any?)

    companion object {
        // A companion init block runs as part of the outer class's static initializer.
        init {
            System.loadLibrary("dilates")
        }
    }
}
