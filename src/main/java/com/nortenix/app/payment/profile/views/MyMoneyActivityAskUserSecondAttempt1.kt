package com.nortenix.app.payment.profile.views

import com.nortenix.common.dialog.BaseDialog

/**
 * Dialog listener bound to one MyMoneyActivity.
 */
class MyMoneyActivityAskUserSecondAttempt1(private val activity: MyMoneyActivity) : BaseDialog.DialogCloseListener<Any?> {
    /** A second fingerprint attempt. */
    override fun onPositiveAction(item: Any?) {
        activity.initializeBioSDK(activity)
    }
    override fun onNegativeAction(item: Any?) {
    }
}
