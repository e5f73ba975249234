/*
 * Collects the one-time code for a password-less login and sends it for verification. The pin
 * child fragment reports a received code or a resend request through the OTPReceiver callbacks.
 * Both become a loginWithoutPassword call on the LoginViewModel, which is shared with the
 * activity. Each call first rewrites the subAction, and for verification also the OTP, on the
 * UserLoginParams read from the arguments, mutating that object in place. The view model's result
 * LiveData drives the progress dialog and error dialogs. A successful verification carrying data
 * hands control to LoginWithOTPActivity.navigateToHomeView.
 */
package com.nortenix.app.kotlin.authentication.loginwithotp.fragment

import com.nortenix.common.api.AccessToken
import com.nortenix.common.reObserve

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentOtpBinding
import com.nortenix.app.kotlin.authentication.login.fragment.OTPinFragment
import com.nortenix.app.kotlin.authentication.login.model.UserLoginParams
import com.nortenix.app.kotlin.authentication.login.viewmodel.LoginViewModel
import com.nortenix.app.kotlin.authentication.loginwithotp.LoginWithOTPActivity
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.OTPReceiver
import com.nortenix.common.viewmodel.ApiResultUIModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class FragmentEnterOTP : BaseFragment(), OTPReceiver.OTPEvents {

    private var otpPinFragment: OTPinFragment? = null
    val TAG: String = FragmentEnterOTP::class.java.simpleName

    private var userLoginParams: UserLoginParams? = null
    /**
     * The view model is scoped to the activity, so it is the same instance the activity's other
     * fragments see.
     */
    private val loginViewModel: LoginViewModel by sharedViewModel(from = { requireActivity() })

    // A blank OTP requests a new code; otherwise the given code is verified.
    private fun verifyOTP(otp: String? = null) {
        if (otp.isNullOrBlank()) {
            userLoginParams?.subAction = "loginWithoutPassword"
        } else {
            userLoginParams?.let {
                it.OTP = otp
                it.subAction = "loginWithoutPasswordVerifyOTP"
            }
        }
        // If the arguments carried no params, no request is sent at all.
        userLoginParams?.let { loginViewModel.loginWithoutPassword(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userLoginParams = it.getParcelable("userLoginParams")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = FragmentOtpBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The prompt text, a space and the mobile number are coloured as one span, from the
        // builder's empty start to its final length.
        val builder = SpannableStringBuilder()
        val redSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.LightGray140))
        val start = builder.length
        builder.append(getString(R.string.please_enter_code))
        builder.append(" ")
        builder.append(userLoginParams?.mobileNumber)
        builder.setSpan(redSpan, start, builder.length, 17)
        binding.txtOTPDescription.text = builder

        // The cast assumes the layout holds an OTPinFragment under pinFragment, and it throws
        // otherwise.
        otpPinFragment = childFragmentManager.findFragmentById(R.id.pinFragment) as OTPinFragment
        otpPinFragment?.eventsListener = this@FragmentEnterOTP

        loginViewModel.loginWithoutPassword.reObserve(this, listenerObserverForAPI@{ it: ApiResultUIModel<AccessToken> ->

            if (it.showProgress) {
                showProgressDialog()
                return@listenerObserverForAPI
            } else if (it.showSuccess == null) {
                return@listenerObserverForAPI
            }
            hideProgressDialog()
            // If consume yields nothing, the observer stops here, so a result it does not return
            // is not acted on again.
            val data = it.showSuccess?.consume() ?: return@listenerObserverForAPI

            if (data.success) {
                // For example, after a resend the subAction is loginWithoutPassword, so a
                // successful response leaves the user on this screen. Only a verification response
                // with data moves on.
                if ((userLoginParams?.subAction == "loginWithoutPasswordVerifyOTP" && data.data != null)) {

                    (activity as LoginWithOTPActivity?)?.navigateToHomeView()

                }
            } else {
                // Failures of both request kinds show the same error dialog.
                showErrorDialog(message = data.errorMessage)
            }

        })

    }

    override fun onOTPReceived(otp: String) {
        // A complete code goes straight to verification.
        verifyOTP(otp)
    }

    override fun onOTPError(errorMessage: String) {
        Timber.tag(TAG).d(errorMessage)
    }

    override fun onOTPCancel() {

    }


    override fun onOTPResendRequested(retryCount: Int) {
        // The countdown restarts before verifyOTP is called with no code, which makes it request a
        // new one.
        otpPinFragment?.startTimer()
        verifyOTP()
    }

    /**
     * The binding is set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: FragmentOtpBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun onDetach() {
        super.onDetach()
        // The pin fragment is told that back was pressed whenever this fragment detaches.
        otpPinFragment?.onBackPressed()
    }

}
