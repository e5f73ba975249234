package com.nortenix.app.payment.profile.changeMPIN

import android.os.Bundle

import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class ChangeMPINActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

    lateinit var toolbar: DefaultToolbar

    /**
     * Implemented natively in the library loaded below, which must be loaded before onCreate runs.
     */
    public override external fun onCreate(savedInstanceState: Bundle?)

    override external fun onBackClick()

    companion object {
        // Loads the library once per process, when the class is first used, ahead of either native
        // method.
        init {
            System.loadLibrary("dilates")
        }
    }
}
