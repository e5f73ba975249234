/*
 * Opens an MPIN verification dialog on the fragment's activity. Next stores the entered MPIN on
 * the fragment and passes it to verifyMpin. Cancel clears it and ends the flow through
 * ResetMPINActivity.onFinishCall.
 */
package com.nortenix.app.payment.profile.resetMPIN.fragment

import com.nortenix.app.R
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.payment.profile.resetMPIN.ResetMPINActivity
import com.nortenix.app.verifyMpin

class ShowMPINSetDialogAction(private val fragment: ConfirmResetMPINFragment) : () -> Unit {
    override fun invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // runs.
        MPINVerificationDialog.build(
            context = fragment.requireActivity(),
            title = fragment.getString(R.string.enter_mpin),
            onNext = {
                fragment.MPIN = it
                fragment.verifyMpin(it)
            },
            onCancel = {
                fragment.MPIN = null
                (fragment.activity as ResetMPINActivity?)?.onFinishCall()
            }
        ) {

        }.show()
    }

}
