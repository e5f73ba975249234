package com.nortenix.app.payment.enablewallet

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.R
import com.nortenix.app.databinding.ActivityEnablePaymentAdditionalDetailsBinding
import com.nortenix.app.kotlin.common.toolbar.AddressToolbar
import com.nortenix.app.kotlin.common.toolbar.ProgressToolbar

/**
 * The wallet details after the CNIC scan, under a progress toolbar: the CNIC details to confirm, the
 * mother's details and, for a long name, the name on the card (res/xml/nav_additional_details).
 * Handles back presses from both toolbar types.
 */
class AdditionalDetailsActivity : BaseEnableWalletActivity(), ProgressToolbar.BackClickDelegate,
    AddressToolbar.BackClickDelegate {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnablePaymentAdditionalDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressToolbar = ProgressToolbar(this).apply {
            setTitle(getString(R.string.wallet_enable_wallet_title))
            showBackButton(true)
            backClickDelegate = this@AdditionalDetailsActivity
        }
        navHostFragment = supportFragmentManager.findFragmentById(R.id.fhnEnablePaymentsDetails) as NavHostFragment
        if (savedInstanceState == null) navHostFragment.navController.setGraph(R.xml.nav_additional_details)
        navHostFragment.navController.addOnDestinationChangedListener(AdditionalDetailsActivityDestinationChangedListener(this))
    }

    lateinit var binding: ActivityEnablePaymentAdditionalDetailsBinding
    private lateinit var navHostFragment: NavHostFragment
    internal lateinit var progressToolbar: ProgressToolbar

    /** Back steps through the details, and leaves from the first. */
    override fun onBackPressed() {
        if (!navHostFragment.navController.navigateUp()) super.onBackPressed()
    }

    override fun onBackClick() {
        onBackPressed()
    }

    companion object {
        private val TAG: String = AdditionalDetailsActivity::class.java.simpleName
    }
}
