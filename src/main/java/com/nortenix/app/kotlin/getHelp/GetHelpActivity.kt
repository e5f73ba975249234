package com.nortenix.app.kotlin.getHelp

import lookup.StringLookup
import android.os.Bundle
import com.nortenix.app.databinding.ActivityGetHelpBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

/**
 * Receives toolbar back clicks itself through BackClickDelegate; lifecycle and back handling are
 * native.
 */
class GetHelpActivity : BasePaymentActivity() , DefaultToolbar.BackClickDelegate {
    public external override fun onCreate(savedInstanceState: Bundle?)

    external fun backToHome()

    external override fun onBackPressed()

    external override fun onBackClick()

    lateinit var binding: ActivityGetHelpBinding
    var toolbar: DefaultToolbar? = null
    /**
     * The default view type comes from the lookup table, not from intent extras.
     */
    var view_type = StringLookup.get("151")
    var backToHome = false

    companion object {
        // Loads the native implementations of the external members
        init {
            System.loadLibrary("dilates")
        }

        const val VIEW_TYPE = ""
        const val GET_HELP = ""
        const val FORGOT_MPIN = ""
        const val UNLOCK_ACCOUNT = ""
        const val UNLOCK_ACCOUNT_BIOMETRIC_ATM = ""
        const val EXTRA_WALLET = ""
    }

}
