/*
 * Runs the code step of Nortenix ID recovery for the mobile number in the activity-shared
 * LoginViewModel. The embedded OTPinFragment reports its events here. A resend restarts its timer
 * and requests a new code, and a completed code is sent for verification. Each request shows the
 * activity's progress dialog and hides it when a result arrives, and a failed result shows an
 * error alert. A successful verification shows a success alert and finishes the activity whichever
 * button is pressed.
 */
package com.nortenix.app.kotlin.authentication.forgot.fragment

import com.nortenix.common.reObserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.kotlin.authentication.forgot.ForgotActivity
import com.nortenix.app.kotlin.authentication.login.fragment.OTPinFragment
import com.nortenix.app.kotlin.authentication.login.viewmodel.LoginViewModel
import com.nortenix.common.R as CommonR
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.model.Result
import com.nortenix.common.utils.OTPReceiver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class ForgotNortenixIdOTPFragment : Fragment(), OTPReceiver.OTPEvents {

    val TAG = javaClass.simpleName

    private var pinFragment: OTPinFragment? = null

    private val loginViewModel: LoginViewModel by sharedViewModel(from = { requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_otp_nortenix_id, container, false)
    }

    /**
     * With its defaults this only requests a code. onOTPReceived passes the verify subaction, true
     * and the entered code.
     */
    private fun requestAndVerifyOTP(
        subAction: String = "sendForgotIdOtp", verify: Boolean = false, otp: String? = null
    ) {
        (activity as ForgotActivity?)?.showProgressDialog()

        // The country prefix is fixed, and mobileNumber must already be set because !! throws on
        // null.
        reObserve(loginViewModel.requestForNortenixIdOTP("+92", loginViewModel.mobileNumber!!, subAction, otp), this,
            Observer<Result<Any?>> {
                (activity as ForgotActivity?)?.hideProgressDialog()
                // A successful send with verify false ends here, with only the progress dialog
                // hidden.
                if (it.success) {
                    if (verify) {
                        // Rewrites the returned data for the message: null becomes an empty
                        // string, and a value such as ABC becomes /ABC.
                        it.data = if (it.data == null) {
                            ""
                        } else {
                            "/" + it.data
                        }
                        (activity as ForgotActivity?)?.showAlertMessageDialog(
                            AlertType.Success,
                            getString(R.string.success),
                            getString(R.string.nortenix_id_recovery_sms_text, loginViewModel.mobileNumber, it.data),
                            object : BaseDialog.DialogCloseListener<Any?> {
                                override fun onPositiveAction(value: Any?) {
                                    activity?.finish()
                                }

                                override fun onNegativeAction(value: Any?) {
                                    activity?.finish()
                                }
                            })
                    }

                } else {
                    (activity as ForgotActivity?)?.showAlertMessageDialog(
                        AlertType.Error,
                        "Sorry",
                        it.errorMessage.toString(),
                        null
                    )
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast fails if no child fragment with this id exists, so the layout must contain it.
        pinFragment = childFragmentManager.findFragmentById(R.id.pinFragment) as OTPinFragment
        pinFragment?.eventsListener = this

        // Shows where the code goes. A null number is displayed as the text null.
        requireView().findViewById<TextView>(R.id.enterEmailOrNumber).setText(loginViewModel.mobileNumber.toString())
    }

    override fun onOTPError(errorMessage: String) {
        // Pin errors are only logged, never shown to the user.
        Timber.tag(TAG).d(errorMessage)
    }

    override fun onOTPReceived(otp: String) {
        requestAndVerifyOTP("verifyForgotIdOtp", true, otp)
    }

    /**
     * Restarts the countdown, then requests a code again with the default send subaction.
     */
    override fun onOTPResendRequested(retryCount: Int) {
        pinFragment?.startTimer()
        requestAndVerifyOTP()
    }

    override fun onOTPCancel() {

    }
}
