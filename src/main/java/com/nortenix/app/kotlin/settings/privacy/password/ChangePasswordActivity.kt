package com.nortenix.app.kotlin.settings.privacy.password

import android.os.Bundle
import androidx.navigation.NavController
import com.nortenix.app.kotlin.base.BasePaymentActivity

class ChangePasswordActivity : BasePaymentActivity() {
    companion object {
        /**
         * Loads the native library on first use of the class, before the external onCreate below
         * can run.
         */
        init {
            System.loadLibrary("dilates")
        }

        const val EXTRA_IS_FROM_HOME_SCREEN_LOGIN_WITH_OTP = ""
    }

    private var isFromLoginWithOTP: Boolean = false
    private var navController: NavController? = null

    override external fun onCreate(savedInstanceState: Bundle?)
}
