/*
 * Handles an error from the MPIN update by showing the failed result's error message in a dialog.
 * Confirming the dialog closes the activity hosting the fragment. The negative action leaves
 * everything as it is.
 */
package com.nortenix.app.payment.profile.changeMPIN.fragment

import com.nortenix.app.payment.profile.changeMPIN.model.UpdateMPINResponse
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.Result

class ConfirmMPINErrorHandler(private val fragment: ConfirmMPINFragment, private val result: Result<UpdateMPINResponse>): (ErrorModel) -> Unit {
    override fun invoke(model: ErrorModel) {
        fragment.showErrorDialog(message = result.errorMessage, dialogCloseListener = object : BaseDialog.DialogCloseListener<Any?> {
            override fun onPositiveAction(value: Any?) {
                fragment.activity?.finish()
            }

            override fun onNegativeAction(value: Any?) {}
        })
    }
}
