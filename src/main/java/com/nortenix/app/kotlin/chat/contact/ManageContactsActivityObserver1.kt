/*
 * Passes each contacts-load result from LiveData to ManageContactsActivity.loadContactsResult,
 * together with the captured activity.
 */
package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class ManageContactsActivityObserver1(
    @JvmField val activity: ManageContactsActivity
) : Observer<Any?> {
    /**
     * Each dispatched value may be null.
     */
    override fun onChanged(t: Any?) {
        // A value that is not a Result fails this cast before the activity is reached.
        ManageContactsActivity.loadContactsResult(activity, t as com.nortenix.common.model.Result<*>)
    }
}
