package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class ViewSharedContactsActivityObserver1(
    @JvmField val `f$0`: ViewSharedContactsActivity
) : Observer<Any?> {
    /**
     * It has no captured state beyond the activity.
     */
    override fun onChanged(t: Any?) {
        ViewSharedContactsActivity.addAllContactsResult(`f$0`, t as com.nortenix.common.model.Result<*>)
    }
}
