package com.nortenix.app.kotlin.home.verify_otp_biometric

import lookup.StringLookup
import android.os.Bundle
import com.nortenix.app.kotlin.bank.viewmodel.ATMBranchModel
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class UserInstructionsActivity : BasePaymentActivity() {

    companion object {
        init {
            // This runs on class initialisation, so the library is loaded before the native
            // onCreate can be called.
            System.loadLibrary("dilates")
        }

        val EXTRA_VIEW_TYPE: String = "viewType"
        val FLAG: String = "flag"
    }

    lateinit var toolbar: DefaultToolbar

    // The initial type is resolved at runtime through StringLookup
    private var type: Int = StringLookup.get(89).let { if (it >= 0) { if (it != 0) 219 else 2 } else -1 }
    private var fragment: UserInstructionsFragment? = null

    private var atmBranchModel: ATMBranchModel? = null

    private var flag: String? = null

    /**
     * This is implemented in the "dilates" library, so the call fails if that library cannot be
     * loaded.
     */
    external override fun onCreate(savedInstanceState: Bundle?)
}
