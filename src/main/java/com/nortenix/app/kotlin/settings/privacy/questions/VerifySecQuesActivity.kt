package com.nortenix.app.kotlin.settings.privacy.questions

import android.os.Bundle
import com.nortenix.app.databinding.ActivityVerifySecQuesBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class VerifySecQuesActivity : BasePaymentActivity(){

    lateinit var binding:ActivityVerifySecQuesBinding
    internal lateinit var defaultToolbar:DefaultToolbar

    companion object {
        /**
         * Loaded during class initialisation so the native onCreate has its library before the
         * activity starts.
         */
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onCreate(savedInstanceState: Bundle?)
}
