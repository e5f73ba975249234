package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class `_$$Lambda$ViewSharedContactsActivity$js3ugYhWKSO9kGUidshrzKjENuQ`(
    @JvmField val `f$0`: ViewSharedContactsActivity
) : Observer<Any?> {
    /**
     * This is a native observer called with each dispatched value, which may be null.
     */
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
