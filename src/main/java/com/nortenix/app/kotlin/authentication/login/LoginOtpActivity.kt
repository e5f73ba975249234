package com.nortenix.app.kotlin.authentication.login

import android.os.Bundle
import com.nortenix.app.databinding.SignupOtpActivityBinding
import com.nortenix.app.kotlin.authentication.login.fragment.OTPinFragment
import com.nortenix.app.kotlin.authentication.login.model.UserLoginParams
import com.nortenix.app.kotlin.authentication.login.viewmodel.LoginViewModel
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.utils.OTPReceiver
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Receives OTP events and dialog close callbacks. Every handler is implemented natively, in the
 * library loaded by the companion.
 */
class LoginOtpActivity : BaseDialogActivity(), OTPReceiver.OTPEvents,
    BaseDialog.DialogCloseListener<Any> {

    private var otpPinFragment:OTPinFragment?= null
    private var binding:SignupOtpActivityBinding?= null
    private var userParams:UserLoginParams?= null
    val viewModel:LoginViewModel by viewModel()
    private val userInfoViewModel:UserInfoViewModel by viewModel()

    companion object {
        internal val TAG:String = LoginOtpActivity::class.java.simpleName
        init {
            // Each activity loads the library itself. A repeat load of an already loaded library
            // is a no-op, so the order in which these activities open does not matter.
            System.loadLibrary("dilates");
        }
    }

    external override fun onCreate(savedInstanceState:Bundle?)
    

    external override fun onOTPReceived(otp:String)
    

    /**
     * Being private and native, this can only be reached from inside the class or from native
     * code.
     */
    private external fun performLogin()
    

    external override fun onOTPResendRequested(retryCount:Int)
    
    

    external override fun onOTPError(errorMessage:String)
    
    
    

    external override fun onOTPCancel()
    

    private external fun navigateToHomeView()
    
    
    private external fun goToHome()
    
    
    external override fun onPositiveAction(value:Any?)
    
    
    external override fun onNegativeAction(value:Any?)
    
    

    external override fun onBackPressed()
    
    
}
