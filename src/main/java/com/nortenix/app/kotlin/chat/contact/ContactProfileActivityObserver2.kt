package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class ContactProfileActivityObserver2(
    @JvmField val activity: ContactProfileActivity
) : Observer<Any?> {
    /**
     * There is no Kotlin-side type or null check on t before the native body runs.
     */
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
