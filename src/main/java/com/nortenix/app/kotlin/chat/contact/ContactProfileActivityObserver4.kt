package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class ContactProfileActivityObserver4(
    @JvmField val activity: ContactProfileActivity
) : Observer<Any?> {
    /**
     * Any throwable from the native body propagates out of LiveData dispatch on the main thread.
     */
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
