package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

/**
 * This captures the activity and a nullable Int. Both are fixed when the object is constructed.
 */
class BlockedContactsActivityObserver(
    @JvmField val `f$0`: BlockedContactsActivity,
    @JvmField val `f$1`: Int?
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val result = t as com.nortenix.common.model.Result<*>
        `f$0`.hideProgressDialog()
        if (result.success) {
            `f$0`.contactsAdapter?.itemRemoved(`f$1`!!)
            `f$0`.setResult(android.app.Activity.RESULT_OK)
        } else `f$0`.showErrorDialog(message = result.errorMessage)
    }
}
