/*
 * Shows an under-review dialog for the wallet, cancelling any dialog already on screen first.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.common.dialog.EnablePaymentsUnderReviewDialog
import com.nortenix.app.common.dialog.VerificationFailedDialog
import com.nortenix.app.common.user.Wallet

class UnderReviewStatusHandler(private val activity: BasePaymentActivity) : (Wallet) -> Unit {
    override fun invoke(wt: Wallet) {
        if (activity.baseDialog != null && activity.baseDialog!!.isShowing) activity.baseDialog?.cancel()
        // A wallet marked as spam gets the verification-failed dialog instead of the plain
        // under-review one.
        if (wt.isMarkedSpam)
            activity.baseDialog = VerificationFailedDialog(activity)
        else
            activity.baseDialog = EnablePaymentsUnderReviewDialog(activity)
        activity.baseDialog?.show()
    }
}
