package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class ContactProfileActivityObserver10(
    @JvmField val activity: ContactProfileActivity
) : Observer<Any?> {
    /**
     * This is a native observer. There is no Kotlin-side check on t.
     */
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
