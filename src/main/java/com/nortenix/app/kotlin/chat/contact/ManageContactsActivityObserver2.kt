/*
 * Passes each contact-filter result from LiveData to ManageContactsActivity.filterContactsResult,
 * together with the captured activity.
 */
package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class ManageContactsActivityObserver2(
    @JvmField val activity: ManageContactsActivity
) : Observer<Any?> {
    /**
     * Called on the main thread by LiveData.
     */
    override fun onChanged(t: Any?) {
        // A value that is not a Result fails this cast before the activity is reached.
        ManageContactsActivity.filterContactsResult(activity, t as com.nortenix.common.model.Result<*>)
    }
}
