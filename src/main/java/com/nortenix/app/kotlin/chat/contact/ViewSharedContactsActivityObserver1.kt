package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class ViewSharedContactsActivityObserver1(
    @JvmField val activity: ViewSharedContactsActivity
) : Observer<Any?> {
    /**
     * It has no captured state beyond the activity.
     */
    override fun onChanged(t: Any?) {
        ViewSharedContactsActivity.addAllContactsResult(activity, t as com.nortenix.common.model.Result<*>)
    }
}
