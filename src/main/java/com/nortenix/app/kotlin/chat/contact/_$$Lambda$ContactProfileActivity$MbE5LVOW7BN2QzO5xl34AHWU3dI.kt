package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class `_$$Lambda$ContactProfileActivity$MbE5LVOW7BN2QzO5xl34AHWU3dI`(
    @JvmField val `f$0`: ContactProfileActivity
) : Observer<Any?> {
    /**
     * This is a native observer. It has no captured state beyond the activity.
     */
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
