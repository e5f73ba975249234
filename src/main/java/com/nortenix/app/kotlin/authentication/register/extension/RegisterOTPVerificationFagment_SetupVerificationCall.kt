/*
 * Connects the register OTP screen to two view-model streams, verifyOTP and getVerificationOTP,
 * through reObserve with the fragment as owner. Each observer shows a progress dialog while a call
 * is running. When a response arrives that is not yet consumed, the observer hides the dialog and
 * unpacks the payload as a Result. A successful verification moves on to the password step with
 * userSignUpParams, and a successful send changes nothing on screen. Both kinds of failure follow
 * one rule: error code 400206 ends the activity through WhiteListDialog, and any other code shows
 * the error message.
 */
package com.nortenix.app.kotlin.authentication.register.extension

import com.nortenix.common.reObserve

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.kotlin.authentication.register.fragment.RegisterOTPVerificationFragment
import com.nortenix.app.kotlin.common.dialog.WhiteListDialog
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel

/**
 * setup verification call live data
 */

fun RegisterOTPVerificationFragment.verifyOTPCallSetup() {
    // The progress check comes first, so a state with showProgress set is never handled as a
    // result, even if it also carries one.
    registerViewModel.verifyOTP.reObserve(this, Observer {
        when {
            it.showProgress -> {
                showProgressDialog("Verifying OTP...")
            }

            // The consumed check stops a response from being handled twice when the same state is
            // delivered again. consume() below returns the payload, and the cast to Result<*>?
            // skips a null payload.
            it.showSuccess != null && it.showSuccess?.consumed != true -> {
                hideProgressDialog()
                it.showSuccess?.let { response ->
                    (response.consume() as Result<*>?)?.let { result ->
                        if (result.success) {
                            // userSignUpParams is passed under the key args_signUp, so the sign-up
                            // data collected so far goes with the navigation.
                            findNavController().navigate(
                                R.id.action_registerOTPVerificationFragment_to_registerPasswordFragment,
                                bundleOf("args_signUp" to userSignUpParams)
                            )

                        } else {
                            // 400206: show the white list dialog and close the screen on any action
                            if (result.errorCode.toString() == "400206") {
                                val dialog = WhiteListDialog(requireContext())
                                dialog.setUserName(userSignUpParams.firstName)
                                dialog.show(object : BaseDialog.DialogCloseListener<Any?> {
                                    override fun onPositiveAction(value: Any?) {
                                        activity?.finish()
                                    }

                                    override fun onNegativeAction(value: Any?) {
                                        activity?.finish()
                                    }

                                })
                            } else {
                                // This path leaves the screen open, unlike the 400206 path, which
                                // always finishes the activity.
                                showErrorDialog(message = result.errorMessage)
                            }

                        }
                    }

                }
            }
        }
    })
    /**
     * get verify otp call
     */

    registerViewModel.getVerificationOTP.reObserve(this, Observer {
        when {
            it.showProgress -> {
                showProgressDialog("Sending OTP...")
            }

            it.showSuccess != null && it.showSuccess?.consumed != true -> {
                hideProgressDialog()
                // A successful send only hides the progress dialog, so only failures reach the
                // code below.
                it.showSuccess?.let { response ->
                    (response.consume() as Result<*>?)?.let { result ->
                        if (!result.success) {

                            // The failure handling matches the verification observer exactly, so a
                            // change to one usually needs the same change in the other.
                            if (result.errorCode.toString() == "400206") {
                                val dialog = WhiteListDialog(requireContext())
                                dialog.setUserName(userSignUpParams.firstName)
                                dialog.show(object : BaseDialog.DialogCloseListener<Any?> {
                                    override fun onPositiveAction(value: Any?) {
                                        activity?.finish()
                                    }

                                    override fun onNegativeAction(value: Any?) {
                                        activity?.finish()
                                    }

                                })
                            } else {
                                showErrorDialog(message = result.errorMessage)
                            }

                        }
                    }

                }
            }
        }
    })

}
