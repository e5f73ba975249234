package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class `_$$Lambda$ViewSharedContactsActivity$6Fa8MRUYFscVqp_ogVckPZAiC_w`(
    @JvmField val `f$0`: ViewSharedContactsActivity
) : Observer<Any?> {
    /**
     * It has no captured state beyond the activity.
     */
    override fun onChanged(t: Any?) {
        ViewSharedContactsActivity.addAllContactsResult(`f$0`, t as com.nortenix.common.model.Result<*>)
    }
}
