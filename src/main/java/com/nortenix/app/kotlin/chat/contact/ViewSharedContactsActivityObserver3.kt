/*
 * Shows a shared contact's profile once the user lookup answers, or an error dialog when the
 * lookup fails.
 */
package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class ViewSharedContactsActivityObserver3(
    @JvmField val activity: ViewSharedContactsActivity
) : Observer<Any?> {
    /**
     * Called with each dispatched value, which may be null.
     */
    override fun onChanged(t: Any?) {
        val result = t as com.nortenix.common.model.Result<*>
        // The progress dialog closes on both outcomes, before the profile or the error appears.
        activity.hideProgressDialog()
        // On success the data is cast to UserInfo, so a successful result must carry one.
        if (result.success) ViewSharedContactsActivity.showContactProfileResult(activity, result.data as com.nortenix.common.api.UserInfo)
        else activity.showErrorDialog(message = result.errorMessage)
    }
}
