package com.nortenix.app.kotlin.topup

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.databinding.ActivityTopUpMainBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.topup.fragment.TopUpBaseFragment
import com.nortenix.app.kotlin.topup.viewmodel.TopUpViewModel
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.utils.OTPReceiver
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the top-up screens and passes back presses and OTP events to the top child fragment.
 */
class TopUpMainActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate, OTPReceiver.OTPEvents {

    companion object {
        const val EXTRA_WALLET = ""

        private var TAG = TopUpMainActivity::class.java.simpleName
    }

    override fun onBackClick() { //applicable to default toolbar
        onBackPressed()
    }

    private val topUpViewModel: TopUpViewModel by viewModel()

    var wallet: Wallet? = null

    private var navController: NavController? = null
    val foregroundFragment: List<Fragment>
        get() {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.topup_main_nav_host)
            // Throws if the nav host is absent. The code treats the last child fragment as the one
            // on top.
            return navHostFragment!!.childFragmentManager.fragments
        }
    var toolbar: DefaultToolbar? = null

    lateinit var binding: ActivityTopUpMainBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val count = foregroundFragment.size

        // The top fragment may consume the back press; when it returns true, nothing is popped.
        if (count >= 1 && foregroundFragment[count - 1] is TopUpBaseFragment) {
            if ((foregroundFragment[count - 1] as TopUpBaseFragment).onBackPressed())
                return
        }

        // Before leaving the top fragment, the fragment beneath it is told it is about to be shown
        // again.
        if (count > 1) {

            if (foregroundFragment[count - 2] is TopUpBaseFragment) {
                (foregroundFragment[count - 2] as TopUpBaseFragment).onBackButtonFragmentResult()
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityTopUpMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        wallet = intent.getParcelableExtra(EXTRA_WALLET) as Wallet?
        toolbar = getToolbar(DefaultToolbar::class) as DefaultToolbar?

        // The OTP listener is bound only while on the bank OTP screen; every other destination
        // unbinds it.
        findNavController(R.id.topup_main_nav_host).addOnDestinationChangedListener { controller, destination, arguments ->
            if (destination.id == R.id.topUpOTP) OTPReceiver.initialize(this, this)
            else OTPReceiver.otpEvents = null

            with(supportActionBar) {
                if (this == null) return@addOnDestinationChangedListener
                navController = controller
                // The action bar is hidden for unlabelled destinations and the about screen.
                // Nothing here shows it again.
                if (destination.label == null) {
                    hide()
                    return@addOnDestinationChangedListener
                }
            }
        }

        toolbar?.apply {
            backClickDelegate = this@TopUpMainActivity
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
        super.onConnectionStatusChange(isOnline)
        // Exceptions thrown by the call itself are swallowed. A fetched wallet is stored only when
        // the status is online.
        runCatching {
            topUpViewModel.fetchWallet(
                    { wallet: Wallet -> if (isOnline) this.wallet = wallet },
                    { error: ErrorModel -> onError(error) })
        }
    }

    /**
     * Each OTP callback goes to the top fragment only if it implements IOTPReceivedListener. At
     * least one child fragment must exist.
     */
    override fun onOTPReceived(otp: String) {
        if (foregroundFragment[foregroundFragment.size - 1] is OTPReceiver.OTPEvents) {
            (foregroundFragment[foregroundFragment.size - 1] as OTPReceiver.OTPEvents).onOTPReceived(otp)
        }
    }

    override fun onOTPCancel() {
        if (foregroundFragment[foregroundFragment.size - 1] is OTPReceiver.OTPEvents) {
            (foregroundFragment[foregroundFragment.size - 1] as OTPReceiver.OTPEvents).onOTPCancel()
        }
    }

    override fun onOTPResendRequested(retryCount: Int) {
        if (foregroundFragment[foregroundFragment.size - 1] is OTPReceiver.OTPEvents) {
            (foregroundFragment[foregroundFragment.size - 1] as OTPReceiver.OTPEvents).onOTPResendRequested(retryCount)
        }
    }

    override fun onOTPError(errorMessage: String) {
        if (foregroundFragment[foregroundFragment.size - 1] is OTPReceiver.OTPEvents) {
            (foregroundFragment[foregroundFragment.size - 1] as OTPReceiver.OTPEvents).onOTPError(errorMessage)
        }
    }

}
