package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

/**
 * This captures the activity and a nullable Int. Both are fixed when the object is constructed.
 */
class `_$$Lambda$BlockedContactsActivity$mtJPMhh8mK6uAylP7IqEFOG3T0Q`(
    @JvmField val `f$0`: BlockedContactsActivity,
    @JvmField val `f$1`: Int?
) : Observer<Any?> {
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
