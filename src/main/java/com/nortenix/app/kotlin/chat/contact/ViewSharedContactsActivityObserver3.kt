package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class ViewSharedContactsActivityObserver3(
    @JvmField val `f$0`: ViewSharedContactsActivity
) : Observer<Any?> {
    /**
     * Called with each dispatched value, which may be null.
     */
    override fun onChanged(t: Any?) {
        val result = t as com.nortenix.common.model.Result<*>
        `f$0`.hideProgressDialog()
        if (result.success) ViewSharedContactsActivity.showContactProfileResult(`f$0`, result.data as com.nortenix.common.api.UserInfo)
        else `f$0`.showErrorDialog(message = result.errorMessage)
    }
}
