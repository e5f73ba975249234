/*
 * Closes the host activity when the positive button of the fingerprint-enabled success alert is
 * pressed.
 */
package com.nortenix.app.payment.profile.createMPINnew.extension

import com.nortenix.app.payment.profile.createMPINnew.fragment.NewConfirmMPINFragment
import com.nortenix.common.dialog.BaseDialog

class FinishOnPositiveListener(
    private val fragment: NewConfirmMPINFragment
) : BaseDialog.DialogCloseListener<Any> {
    override fun onPositiveAction(dataObject: Any?) {
        fragment.activity?.finish()
    }

    /**
     * Nothing happens here, so the activity stays open.
     */
    override fun onNegativeAction(dataObject: Any?) {
    }
}
