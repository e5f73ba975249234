package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class `_$$Lambda$ManageContactsActivity$j8VgMOpeWQVAtffMhedRh7BqXt8`(
    @JvmField val `f$0`: ManageContactsActivity
) : Observer<Any?> {
    /**
     * This is a native observer called on the main thread by LiveData.
     */
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
