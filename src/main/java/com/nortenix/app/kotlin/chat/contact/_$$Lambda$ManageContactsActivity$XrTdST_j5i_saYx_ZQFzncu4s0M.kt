package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class `_$$Lambda$ManageContactsActivity$XrTdST_j5i_saYx_ZQFzncu4s0M`(
    @JvmField val `f$0`: ManageContactsActivity
) : Observer<Any?> {
    /**
     * Each dispatched value may be null.
     */
    override fun onChanged(t: Any?) {
        ManageContactsActivity.loadContactsResult(`f$0`, t as com.nortenix.common.model.Result<*>)
    }
}
