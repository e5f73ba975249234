package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Holding the LiveData keeps it reachable for as long as this observer is reachable.
 */
class ManageContactsDialogCloseListenerObserver(
    @JvmField val activity: ManageContactsActivity,
    @JvmField val liveData: LiveData<*>
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        ManageContactsDialogCloseListener.onPositiveActionResult(activity, liveData, ((t as com.nortenix.common.model.Result<*>).data as? List<*>).orEmpty())
    }
}
