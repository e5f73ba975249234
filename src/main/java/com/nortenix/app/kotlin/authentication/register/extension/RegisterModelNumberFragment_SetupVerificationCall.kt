/*
 * Handles the result of the OTP request on the mobile-number registration step. While the request
 * runs, a "Sending OTP..." progress dialog is shown. An unconsumed success navigates to OTP
 * verification, carrying userSignUpParams under "args_signUp". Error code 402222 opens a dialog
 * whose call button dials the helpline string resource. Any other failure shows the generic error
 * dialog with the server message.
 */
package com.nortenix.app.kotlin.authentication.register.extension

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.common.dialog.MobileNumberBlackListDialog
import com.nortenix.app.kotlin.authentication.register.fragment.RegisterMobileNumberFragment
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.reObserve

fun RegisterMobileNumberFragment.setupOTPVerificationCall() {
    this.registerViewModel.getVerificationOTP.reObserve(this, {
        if (it.showProgress) {
            showProgressDialog("Sending OTP...")
        } else if (it.showSuccess?.consumed == false) {
            // Progress is hidden before branching, so neither the dialogs nor the next screen
            // appear over it.
            hideProgressDialog()

            it.showSuccess?.consume()?.let { result ->
                if (result.success) {
                    this.findNavController().navigate(
                        R.id.action_registerMobileNumberFragment_to_registerOTPVerificationFragment,
                        bundleOf("args_signUp" to userSignUpParams)
                    )
                } else {
                    if (result.errorCode == 402222) {
                        // If Number is Blacklisted
                        val dialog = MobileNumberBlackListDialog(
                            requireContext(),
                            result.errorMessage,
                            onCallClick = {
                                Helper.openDialerWithNumber(
                                    requireContext(),
                                    getString(R.string.helpline_number)
                                )
                            }
                        )
                        // The dialog is created fresh for each such result.
                        dialog.show()

                    } else {
                        showErrorDialog(message = result.errorMessage)
                    }
                }
            }
        }
    })
}
