package com.nortenix.app.kotlin.settings.privacy.address

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class AddressActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {
    companion object {
        // The method bodies of this class live in the native library
        init {
            System.loadLibrary("dilates")
        }

        // Native body of the destination-changed listener set up in onCreate
        @JvmStatic
        private external fun `onCreate$lambda_0`(
            p0: AddressActivity,
            p1: NavController?,
            p2: NavDestination?,
            p3: Bundle?
        )
    }

    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: DefaultToolbar

    public override external fun onCreate(savedInstanceState: Bundle?)

    /**
     * The system back press and the toolbar back arrow each have their own native body.
     */
    override external fun onBackPressed()

    override external fun onBackClick()
}
