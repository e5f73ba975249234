/*
 * An activity whose onCreate and onCancelWalletEnable are native, from library "dilates", loaded
 * at class initialization.
 */
package com.nortenix.app.payment.profile.views

import android.os.Bundle
import android.view.View
import com.nortenix.app.kotlin.base.BasePaymentActivity

class NoWalletIndicatorActivity : BasePaymentActivity() {

    external override fun onCreate(savedInstanceState: Bundle?)
    external fun onCancelWalletEnable(view: View)
    companion object { init { System.loadLibrary("dilates") } }
}
