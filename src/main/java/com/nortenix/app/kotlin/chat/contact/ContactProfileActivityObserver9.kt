package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class ContactProfileActivityObserver9(
    @JvmField val activity: ContactProfileActivity
) : Observer<Any?> {
    /**
     * This is a native observer called with each dispatched value, which may be null.
     */
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
