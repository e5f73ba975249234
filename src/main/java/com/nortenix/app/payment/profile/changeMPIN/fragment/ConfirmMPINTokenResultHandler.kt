/*
 * Handles a token outcome of the MPIN update. An expired token with tokenExpiredCallApiAgain set
 * reruns the whole confirm step. Otherwise the result's error message is shown, and confirming it
 * closes the activity.
 */
package com.nortenix.app.payment.profile.changeMPIN.fragment

import com.nortenix.app.payment.profile.changeMPIN.model.UpdateMPINResponse
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.SendCallAgainData

class ConfirmMPINTokenResultHandler(private val fragment: ConfirmMPINFragment, private val result: Result<UpdateMPINResponse>): (SendCallAgainData) -> Unit {

    override fun invoke(data: SendCallAgainData) {
        if (data.tokenExpiredCallApiAgain) {
            // This rebuilds the pin block from the field and repeats every check before the
            // request is sent again.
            fragment.onNextButtonClick()
        } else {
            fragment.showErrorDialog(message = result.errorMessage, dialogCloseListener = object : BaseDialog.DialogCloseListener<Any?> {
                override fun onPositiveAction(value: Any?) {
                    fragment.activity?.finish()
                }

                override fun onNegativeAction(value: Any?) {}
            })
        }
    }
}
