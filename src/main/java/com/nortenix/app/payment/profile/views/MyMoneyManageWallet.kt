package com.nortenix.app.payment.profile.views

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class MyMoneyManageWallet : BasePaymentActivity(),DefaultToolbar.BackClickDelegate {

    private var wallet: Wallet? = null
    /**
     * Starts as false.
     */
    var backToHome: Boolean = false

    external override fun onCreate(savedInstanceState: Bundle?)
    /**
     * Toolbar back is routed through onBackPressed, so both back paths behave the same.
     */
    override fun onBackClick() {
        onBackPressed()
    }

    /**
     * Calls finish() rather than super, so the activity closes at once on any back press.
     */
    override fun onBackPressed() {
        finish()
    }

    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    companion object { init { System.loadLibrary("dilates") } }
    external fun limitTxt(txtView: TextView, colorTxt: Int, colorTxtBG: Int, txtLimitStr: String)
}
