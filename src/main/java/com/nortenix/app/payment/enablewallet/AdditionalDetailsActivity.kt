package com.nortenix.app.payment.enablewallet

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.databinding.ActivityEnablePaymentAdditionalDetailsBinding
import com.nortenix.app.kotlin.common.toolbar.AddressToolbar
import com.nortenix.app.kotlin.common.toolbar.ProgressToolbar

/**
 * Handles back presses from both toolbar types. The `external` members are implemented in native
 * code.
 */
class AdditionalDetailsActivity : BaseEnableWalletActivity(), ProgressToolbar.BackClickDelegate,
    AddressToolbar.BackClickDelegate {

    /**
     * Marked `external`, so the lifecycle logic lives in native code, not Kotlin.
     */
    external override fun onCreate(savedInstanceState: Bundle?)

    lateinit var binding: ActivityEnablePaymentAdditionalDetailsBinding
    private lateinit var navHostFragment: NavHostFragment
    internal lateinit var progressToolbar: ProgressToolbar

    external override fun onBackPressed()

    external override fun onBackClick()

    companion object {
        private val TAG: String = AdditionalDetailsActivity::class.java.simpleName
    }
}
