package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class ContactProfileActivityObserver7(
    @JvmField val activity: ContactProfileActivity
) : Observer<Any?> {
    /**
     * This is a native observer. t is nullable, so null values reach native code unchanged.
     */
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
