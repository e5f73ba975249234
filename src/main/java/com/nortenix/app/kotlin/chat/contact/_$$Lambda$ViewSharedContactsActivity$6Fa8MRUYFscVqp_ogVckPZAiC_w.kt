package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class `_$$Lambda$ViewSharedContactsActivity$6Fa8MRUYFscVqp_ogVckPZAiC_w`(
    @JvmField val `f$0`: ViewSharedContactsActivity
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
