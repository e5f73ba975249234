package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class ContactProfileActivityObserver5(
    @JvmField val activity: ContactProfileActivity
) : Observer<Any?> {
    /**
     * This is called with each dispatched value. The value may be null.
     */
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
