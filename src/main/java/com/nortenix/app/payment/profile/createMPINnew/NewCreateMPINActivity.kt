package com.nortenix.app.payment.profile.createMPINnew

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

    companion object {
        // The lifecycle and navigation methods below are implemented in this native library
        init {
            // Runs once when the class is initialised, so the library is loaded before any
            // external method below can be called.
            System.loadLibrary("dilates")
        }
    }

    external override fun onBackPressed()

    external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onBackClick()

}
