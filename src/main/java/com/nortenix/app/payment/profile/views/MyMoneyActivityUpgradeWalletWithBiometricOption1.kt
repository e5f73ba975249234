package com.nortenix.app.payment.profile.views

import com.nortenix.common.dialog.BaseDialog

/**
 * Dialog listener bound to one MyMoneyActivity.
 */
class MyMoneyActivityUpgradeWalletWithBiometricOption1(private val activity: MyMoneyActivity) : BaseDialog.DialogCloseListener<Any?> {
    /** The upgrade goes on with the fingerprint scan. */
    override fun onPositiveAction(item: Any?) {
        activity.initializeBioSDK(activity)
    }
    override fun onNegativeAction(item: Any?) {
    }
}
