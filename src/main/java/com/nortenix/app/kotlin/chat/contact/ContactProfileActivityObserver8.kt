package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

/**
 * The second capture is Any?, so it may be null when the native body reads it.
 */
class ContactProfileActivityObserver8(
    @JvmField val activity: ContactProfileActivity,
    @JvmField val value: Any?
) : Observer<Any?> {
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
