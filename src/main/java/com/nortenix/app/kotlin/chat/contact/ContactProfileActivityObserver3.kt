package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class ContactProfileActivityObserver3(
    @JvmField val activity: ContactProfileActivity
) : Observer<Any?> {
    /**
     * This is a native observer bound through the same library as every callback in this package.
     */
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
