package com.nortenix.app.payment.profile.createMPINnew

import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.R
import android.os.Bundle
import com.nortenix.app.databinding.ActivityCreateMpinNewBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.ProgressToolbar
import com.nortenix.app.payment.profile.models.NewSecurityParams

/**
 * The screen's lifecycle and navigation logic lives in native code, so this class holds only state
 * and the loader.
 */
class NewCreateMPINActivity : BasePaymentActivity(), ProgressToolbar.BackClickDelegate {
    lateinit var binding: ActivityCreateMpinNewBinding
    lateinit var progressToolbar: ProgressToolbar
    lateinit var securityParams: NewSecurityParams
    @JvmField
    var isBioMetricOn = false
    @JvmField
    var MPIN: String? = null

    /**
     * Hosts the create-MPIN graph under a progress toolbar; the security params collect the MPIN
     * and the answers on the way and are sent at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateMpinNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        securityParams = NewSecurityParams()
        progressToolbar = ProgressToolbar(this).apply {
            setTitle(getString(R.string.wallet_create_mpin_title))
            showBackButton(true)
            backClickDelegate = this@NewCreateMPINActivity
        }
    }

    /** Back steps through the graph; from its first screen, or after success, it leaves. */
    override fun onBackPressed() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nhfCreateMpin) as? NavHostFragment
        val controller = navHost?.navController
        if (controller == null || controller.currentDestination?.id == R.id.successFragment || !controller.navigateUp()) {
            finish()
        }
    }

    override fun onBackClick() {
        onBackPressed()
    }

}
