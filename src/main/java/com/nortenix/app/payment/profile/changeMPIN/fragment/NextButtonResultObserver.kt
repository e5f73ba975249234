/*
 * Handles the MPIN update result for ConfirmMPINFragment: it hides the progress dialog first and
 * clears the confirm PIN view on both outcomes. It then either reports success or passes the
 * failure to the activity's error handling.
 */
package com.nortenix.app.payment.profile.changeMPIN.fragment

import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.security.FingerprintAuthManager
import com.nortenix.app.payment.profile.changeMPIN.model.UpdateMPINResponse
import com.nortenix.common.model.Result
import com.nortenix.common.widgets.pinview.SharpPinView

class NextButtonResultObserver(private val changeMPINFragment: ConfirmMPINFragment) : Observer<Result<UpdateMPINResponse>> {
    override fun onChanged(result: Result<UpdateMPINResponse>) {
        changeMPINFragment.hideProgressDialog()
        // On success, fingerprint authentication is turned off before the dialog is shown, and the
        // fragment itself handles the dialog closing.
        if (result.success) {
            changeMPINFragment.requireView().findViewById<SharpPinView>(R.id.confirmPinView).setText("")

            //disable fingerprint
            FingerprintAuthManager.disableFingerprintAuthentication()
            changeMPINFragment.showSuccessDialog(message = "Your MPIN has been changed successfully.", dialogCloseListener = changeMPINFragment)

        } else {


            changeMPINFragment.requireView().findViewById<SharpPinView>(R.id.confirmPinView).setText("")

            (changeMPINFragment.activity as? BasePaymentActivity)?.handleErrors(result,
                ConfirmMPINTokenResultHandler(changeMPINFragment, result),
                ConfirmMPINFinishAction(changeMPINFragment),
                ConfirmMPINErrorHandler(changeMPINFragment, result))
        }
    }

}
