package com.nortenix.app.kotlin.settings.privacy.phone

import android.os.Bundle
import com.nortenix.app.databinding.ActivityChangeMobileNumberBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity

class ChangeMobileNumberActivity : BasePaymentActivity() {

    private external fun initViews()

    // Accessors for this field are implemented in the native library
    @JvmField
    var binding: ActivityChangeMobileNumberBinding? = null

    external fun getBinding(): ActivityChangeMobileNumberBinding

    external fun setBinding(p0: ActivityChangeMobileNumberBinding)

    public external override fun onCreate(savedInstanceState: Bundle?)

    external fun openChangeMobileNumberOTPFragment(mobileNumber: String?, gsmCarrier: String?)

    companion object {
        // Loads the native library when the class is initialized, before onCreate, so every
        // external method here resolves. Without it, calls throw UnsatisfiedLinkError.
        init {
            System.loadLibrary("dilates")
        }
    }
}
