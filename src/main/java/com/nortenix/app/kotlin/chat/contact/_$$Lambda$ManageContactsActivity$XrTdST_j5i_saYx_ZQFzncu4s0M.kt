package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class `_$$Lambda$ManageContactsActivity$XrTdST_j5i_saYx_ZQFzncu4s0M`(
    @JvmField val `f$0`: ManageContactsActivity
) : Observer<Any?> {
    /**
     * This is a native observer. Each dispatched value may be null.
     */
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
