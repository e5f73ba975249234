package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class ContactProfileActivityObserver6(
    @JvmField val activity: ContactProfileActivity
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
