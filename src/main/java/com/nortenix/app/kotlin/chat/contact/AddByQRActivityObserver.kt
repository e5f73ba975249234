package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer
import com.nortenix.common.viewmodel.ApiResultUIModel

/** The parse of the scanned code: progress, then its outcome handed to the activity. */
class AddByQRActivityObserver(
    @JvmField val activity: AddByQRActivity
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val state = t as ApiResultUIModel<*>
        if (state.showProgress) return activity.showProgressDialog()
        val outcome = state.showSuccess?.takeIf { !it.consumed }?.consume() ?: return
        activity.hideProgressDialog()
        activity.qrResult(outcome)
    }
}
