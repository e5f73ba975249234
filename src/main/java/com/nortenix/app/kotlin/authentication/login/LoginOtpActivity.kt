package com.nortenix.app.kotlin.authentication.login

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.nortenix.app.R
import com.nortenix.app.databinding.SignupOtpActivityBinding
import com.nortenix.app.kotlin.authentication.login.fragment.OTPinFragment
import com.nortenix.app.kotlin.authentication.login.model.UserLoginParams
import com.nortenix.app.kotlin.authentication.login.viewmodel.LoginViewModel
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.OTPReceiver
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * New-device verification on login: the login that answered 300001 is sent again with the OTP the
 * user enters (or the SMS brings), then the user's info and the chat login follow, then home.
 */
class LoginOtpActivity : BaseDialogActivity(), OTPReceiver.OTPEvents,
    BaseDialog.DialogCloseListener<Any?> {

    private var otpPinFragment:OTPinFragment?= null
    private var binding:SignupOtpActivityBinding?= null
    private var userParams:UserLoginParams?= null
    val viewModel:LoginViewModel by viewModel()
    private val userInfoViewModel:UserInfoViewModel by viewModel()

    companion object {
        internal val TAG:String = LoginOtpActivity::class.java.simpleName
    }

    /**
     * The login's parameters and the screen's title come with the intent; the PIN entry is an
     * OTPinFragment that reports here.
     */
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignupOtpActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        userParams = intent.getParcelableExtra("userParams")
        binding!!.headingText.text = intent.getStringExtra("title")
        val container = FrameLayout(this).apply { id = R.id.otpFragmentContainer }
        binding!!.rootView.addView(container)
        otpPinFragment = OTPinFragment.newInstance(this)
        supportFragmentManager.beginTransaction().replace(R.id.otpFragmentContainer, otpPinFragment!!).commit()
        // The "trust this device" box shows once the fragment's view exists (after onCreate).
        otpPinFragment!!.viewLifecycleOwnerLiveData.observe(this) { if (it != null) otpPinFragment?.showTrustedDevice(true) }
    }

    override fun onOTPReceived(otp:String) {
        userParams?.otp = otp
        userParams?.saveAsTrusted = (otpPinFragment?.isTrustedDeviceChecked() ?: false).toString()
        performLogin()
    }

    /**
     * Logs in again with the OTP; the result goes to LoginOtpActivityObserver1.
     */
    private fun performLogin() {
        val params = userParams ?: return
        showProgressDialog()
        viewModel.login(params).observe(this, LoginOtpActivityObserver1(this))
    }

    /**
     * A login without the OTP makes the server send a new one.
     */
    override fun onOTPResendRequested(retryCount:Int) {
        userParams?.otp = null
        performLogin()
    }

    override fun onOTPError(errorMessage:String) {
        showErrorDialog(message = errorMessage, dialogCloseListener = this)
    }

    override fun onOTPCancel() {
        finish()
    }

    /**
     * The user's info, then the chat login (LoginOtpActivityObserver2, then LoginOtpActivityObserver3).
     */
    fun navigateToHomeView() {
        val accessToken = CommonSharedPrefUtils.getUserAccessToken() ?: return
        userInfoViewModel.getUserInfoLiveData(accessToken)
            .observe(this, LoginOtpActivityObserver2(this))
    }

    /**
     * Home replaces the whole login task, so Back from home cannot return here.
     */
    fun goToHome() {
        CommonSharedPrefUtils.setRestoreSuccessful(true)
        startActivity(Intent(this, HomeActivity::class.java).apply {
            putExtra("isFirstTime", true)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    /**
     * OK on an error: the code is entered again.
     */
    override fun onPositiveAction(value:Any?) {
        otpPinFragment?.clearField()
    }

    override fun onNegativeAction(value:Any?) {
    }

    override fun onBackPressed() {
        otpPinFragment?.onBackPressed()
        super.onBackPressed()
    }
}
