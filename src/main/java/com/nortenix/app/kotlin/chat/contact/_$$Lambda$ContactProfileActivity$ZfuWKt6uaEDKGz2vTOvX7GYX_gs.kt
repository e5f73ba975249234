package com.nortenix.app.kotlin.chat.contact

import android.view.View

class `_$$Lambda$ContactProfileActivity$ZfuWKt6uaEDKGz2vTOvX7GYX_gs`(
    @JvmField val `f$0`: ContactProfileActivity
) : View.OnClickListener {
    /**
     * This is a native click handler. The view argument is nullable.
     */
    external override fun onClick(v: View?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
