/*
 * Runs the one-time-password step of the forgot-password flow. It finds the child OTP-entry
 * fragment in its layout and registers itself as that fragment's event listener. When a code is
 * entered, the code is verified through the view model it shares with the activity. A resend
 * request sends a new code through the same method. On success it navigates to the new-password
 * screen with the code; a failure shows an alert, and one error code ends the activity with a
 * result.
 */
package com.nortenix.app.kotlin.authentication.forgot.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.kotlin.authentication.forgot.ForgotActivity
import com.nortenix.app.kotlin.authentication.login.fragment.OTPinFragment
import com.nortenix.app.kotlin.authentication.login.viewmodel.LoginViewModel
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.model.Result
import com.nortenix.common.reObserve
import com.nortenix.common.utils.OTPReceiver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class ForgotPasswordOTPFragment : Fragment(), OTPReceiver.OTPEvents {
    val TAG = ForgotPasswordOTPFragment::class.java.simpleName
    private var otpPinFragment: OTPinFragment? = null
    /**
     * Scoped to the activity, so the mobile number and NorteNix id set on earlier screens can be
     * read here.
     */
    private val loginViewModel: LoginViewModel by sharedViewModel(from = { requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_otp_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This cast is not null-safe: it throws if the layout has no child with this id or the
        // child is another type.
        otpPinFragment =
            childFragmentManager.findFragmentById(R.id.pinFragment) as OTPinFragment
        otpPinFragment?.eventsListener = this
    }

    override fun onDetach() {
        super.onDetach()
        // Calls the child's back handling on detach, the same call made before navigating after a
        // successful verification.
        otpPinFragment?.onBackPressed()
    }

    override fun onOTPReceived(otp: String) {
        // An entered code is always verified; it never triggers a new send.
        sendOrVerifyOTP(true, otp)
    }

    private fun sendOrVerifyOTP(verify: Boolean = false, otp: String? = null) {
        // With the default arguments, a call with no arguments sends a new code and passes a null
        // otp.
        var purpose = if (verify) "verifyForgotPasswordOtp" else "sendForgotPasswordOtp"
        (activity as ForgotActivity?)?.showProgressDialog()
        // The shared view model must already hold the mobile number and NorteNix id from the
        // earlier screens, or these `!!` calls throw.
        val mobileNumber = loginViewModel.mobileNumber!!
        loginViewModel.sendOrVerifyPasswordOTP(
            loginViewModel.nortenixId!!,
            mobileNumber,
            purpose,
            otp
        ).reObserve(this) {
            (activity as ForgotActivity?)?.hideProgressDialog()
            // A successful send with verify false does nothing after the progress dialog is
            // hidden.
            if (it.success && verify) {
                otpPinFragment?.onBackPressed()
                // The verified code goes to the new-password screen as the "otp" argument.
                findNavController().navigate(
                    R.id.action_enterOtp_to_newPassword,
                    bundleOf("otp" to otp)
                )
            } else if (!it.success) {
                // Only this error code gets a dialog whose positive action finishes the activity;
                // other errors show a plain alert and the screen stays open.
                if (it.errorCode == 400046) {
                    (activity as ForgotActivity?)?.showAlertMessageDialog(
                        AlertType.Error, "Sorry", it.errorMessage.toString(),
                        object : BaseDialog.DialogCloseListener<Any?> {
                            override fun onPositiveAction(value: Any?) {
                                activity?.let { activity ->
                                    Intent().apply {
                                        // Here `it` is still the server result, because the
                                        // enclosing lambdas name their parameters `activity` and
                                        // `intent`.
                                        putExtra("errorCode", it.errorCode)
                                    }.also { intent ->
                                        activity.setResult(Activity.RESULT_OK, intent)
                                    }
                                }
                                // The activity is finished after its result is set, so the caller
                                // receives the error code.
                                activity?.finish()
                            }

                            override fun onNegativeAction(value: Any?) {
                            }
                        }
                    )
                } else {
                    (activity as ForgotActivity?)?.showAlertMessageDialog(
                        AlertType.Error, "Sorry", it.errorMessage.toString(), null
                    )
                }
            }
        }
    }

    /**
     * Cancelling OTP entry does nothing.
     */
    override fun onOTPCancel() {
    }

    override fun onOTPResendRequested(retryCount: Int) {
        // Restarts the child's countdown, then asks the server for a new code.
        otpPinFragment?.startTimer()
        sendOrVerifyOTP()
    }

    override fun onOTPError(errorMessage: String) {
        // Errors are only logged at debug level under TAG.
        Timber.tag(TAG).d(errorMessage)
    }
}
