package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Holding the LiveData keeps it reachable for as long as this observer is reachable.
 */
class ManageContactsDialogCloseListenerObserver(
    @JvmField val `f$0`: ManageContactsActivity,
    @JvmField val `f$1`: LiveData<*>
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        ManageContactsDialogCloseListener.onPositiveActionResult(`f$0`, `f$1`, ((t as com.nortenix.common.model.Result<*>).data as? List<*>).orEmpty())
    }
}
