package com.nortenix.app.kotlin.settings.privacy.phone

import android.os.Bundle
import com.nortenix.app.R
import com.nortenix.app.databinding.ActivityChangeMobileNumberBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.settings.privacy.phone.fragment.ChangeMobileNumberFragment
import com.nortenix.app.kotlin.settings.privacy.phone.fragment.ChangeMobileNumberOTPFragment

/**
 * Change mobile number: the new number (ChangeMobileNumberFragment), then its OTP
 * (ChangeMobileNumberOTPFragment), one above the other in the fragment container.
 */
class ChangeMobileNumberActivity : BasePaymentActivity() {

    /** The toolbar with its back delegate, and the number screen. */
    private fun initViews() {
        DefaultToolbar(this).apply {
            setTitle(getString(R.string.wallet_change_mobile_number_title))
            showBackButton(true)
            backClickDelegate = ChangeMobileNumberBackClickDelegate(this@ChangeMobileNumberActivity)
        }
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, ChangeMobileNumberFragment.newInstance())
                .commit()
        }
    }

    @JvmField
    var binding: ActivityChangeMobileNumberBinding? = null

    fun getBinding(): ActivityChangeMobileNumberBinding = binding!!

    fun setBinding(p0: ActivityChangeMobileNumberBinding) {
        binding = p0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBinding(ActivityChangeMobileNumberBinding.inflate(layoutInflater))
        setContentView(getBinding().root)
        initViews()
    }

    /**
     * The OTP screen for this number and carrier goes above the number screen, under its class
     * name as tag (the number screen looks it up by that tag to restart its timer instead).
     */
    fun openChangeMobileNumberOTPFragment(mobileNumber: String?, gsmCarrier: String?) {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainer,
                ChangeMobileNumberOTPFragment.newInstance(mobileNumber ?: "", gsmCarrier ?: ""),
                ChangeMobileNumberOTPFragment::class.java.simpleName
            )
            .addToBackStack(ChangeMobileNumberOTPFragment::class.java.simpleName)
            .commit()
    }
}
