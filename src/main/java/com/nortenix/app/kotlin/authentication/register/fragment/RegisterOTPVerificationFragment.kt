/*
 * Runs the OTP step of registration: it loads sign-up params from the fragment arguments, hosts a
 * child OTPinFragmentV2 and receives that fragment's callbacks, and hands the entered code to the
 * RegisterViewModel shared with the activity. onViewCreated sets the toolbar progress, wires the
 * child fragment, then fills the note text and binds Next. Next delegates to the child, which
 * reports readiness through onComplete and the code through onOTPReceived. A resend request
 * fetches a new OTP and restarts the child's timer.
 */
package com.nortenix.app.kotlin.authentication.register.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentRegisterOtpVerificationBinding
import com.nortenix.app.kotlin.authentication.register.RegisterActivity
import com.nortenix.app.kotlin.authentication.register.extension.verifyOTPCallSetup
import com.nortenix.app.kotlin.authentication.register.model.UserSignUpParams
import com.nortenix.app.kotlin.authentication.register.viewmodel.RegisterViewModel
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.OTPReceiver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegisterOTPVerificationFragment : BaseFragment(), View.OnClickListener,
    OTPinFragmentV2.OTPinListener, OTPReceiver.OTPEvents {

    private var _binding: FragmentRegisterOtpVerificationBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so other registration
     * fragments see the same state.
     */
    internal val registerViewModel by sharedViewModel<RegisterViewModel>()
    private var otpPinFragment: OTPinFragmentV2? = null
    lateinit var userSignUpParams: UserSignUpParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "args_signUp" argument yields empty params rather than a crash.
        userSignUpParams = arguments?.getParcelable<UserSignUpParams>("args_signUp") ?: UserSignUpParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterOtpVerificationBinding.bind(
            inflater.inflate(
                R.layout.fragment_register_otp_verification,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? RegisterActivity)?.toolbar?.run {
            setProgress(75)
        }
        initOTPinViews()
        // Runs after initOTPinViews, so otpPinFragment and its listeners are already set.
        verifyOTPCallSetup()
        initViews()
    }


    private fun initOTPinViews() {
        // The non-null cast requires the layout to host an OTPinFragmentV2 under fragmentOTP;
        // otherwise this throws.
        otpPinFragment = childFragmentManager.findFragmentById(R.id.fragmentOTP) as OTPinFragmentV2
        otpPinFragment?.eventsListener = this
        otpPinFragment?.otPinListener = this
    }


    private fun initViews() {
        val mobileNumber = SpannableStringBuilder()
       mobileNumber.append("${userSignUpParams.countryCode} ${userSignUpParams.mobileNumber}")
        // Both spaces go in at fixed indexes, so the result depends on code length. For example,
        // "+1 2345678901" becomes "+ 1 2345678901" and then "+ 1 2345 678901". The text must be at
        // least 8 characters long, or insert throws.
        mobileNumber.insert(1, " ")
        mobileNumber.insert(8, " ")
        // The layout's existing tvNote text is used as the format template, so it must contain a
        // placeholder for the number.
        binding.tvNote.text = String.format(
            binding.tvNote.text.toString(),
            mobileNumber
        )
        binding.buttonNext.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the child fragment knows the digits, so Next just asks it to finish. The code
            // comes back through onOTPReceived.
            binding.buttonNext.id -> otpPinFragment?.onNext()
        }
    }


    /**
     * The child fragment calls this to enable Next only when entry is complete.
     */
    override fun onComplete(enable: Boolean) {
        binding.buttonNext.isEnabled = enable
    }

    override fun onOTPReceived(otp: String) {
        otp?.run {
            userSignUpParams.otp = this
            // The checkbox state is stored as the string "true" or "false", not as a Boolean.
            userSignUpParams.isSaveAsTrusted = if (binding.checkBoxIsTrusted.isChecked) "true" else "false"
            // Unlike the displayed text, the number sent here is the country code and mobile
            // number joined with no space.
            registerViewModel.verifyOTP("${userSignUpParams.countryCode}${userSignUpParams.mobileNumber}",this)
        }
    }

    override fun onOTPError(errorMessage: String) {

    }

    override fun onOTPResendRequested(retryCount: Int) {

        registerViewModel.getVerificationOTP(
            userSignUpParams.countryCode.toString() , userSignUpParams.mobileNumber.toString() , userSignUpParams.gsmCarrier.toString())
        // The countdown restarts right after the new OTP request is issued.
        otpPinFragment?.startTimer()

    }

    override fun onOTPCancel() {

    }



    override fun onConnectionStatusChange(isOnline: Boolean) {

    }
}
