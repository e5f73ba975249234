package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

/**
 * This captures the activity and a nullable Int. Both are fixed when the object is constructed.
 */
class BlockedContactsActivityObserver(
    @JvmField val activity: BlockedContactsActivity,
    @JvmField val position: Int?
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val result = t as com.nortenix.common.model.Result<*>
        activity.hideProgressDialog()
        if (result.success) {
            activity.contactsAdapter?.itemRemoved(position!!)
            activity.setResult(android.app.Activity.RESULT_OK)
        } else activity.showErrorDialog(message = result.errorMessage)
    }
}
