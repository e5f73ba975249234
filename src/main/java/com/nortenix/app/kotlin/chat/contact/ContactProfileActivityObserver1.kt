package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

/**
 * The Boolean is copied at construction, so later changes by the caller are never seen.
 */
class ContactProfileActivityObserver1(
    @JvmField val activity: ContactProfileActivity,
    @JvmField val flag: Boolean
) : Observer<Any?> {
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
