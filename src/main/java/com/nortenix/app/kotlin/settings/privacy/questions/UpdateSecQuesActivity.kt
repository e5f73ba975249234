package com.nortenix.app.kotlin.settings.privacy.questions

import android.os.Bundle
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.profile.models.SecurityParams

class UpdateSecQuesActivity: BasePaymentActivity(){

    internal lateinit var defaultToolbar:DefaultToolbar
    var securityParams: SecurityParams? = null
    var pinBlock:String? = null

    companion object {
        /**
         * Loads the native library when this class is initialised, before the external onCreate
         * can be called.
         */
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onCreate(savedInstanceState: Bundle?)
}
