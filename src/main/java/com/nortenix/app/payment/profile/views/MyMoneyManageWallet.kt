/*
 * A manage-wallet screen that shows the daily, monthly and yearly limits left on the wallet passed
 * in "extra_wallet", and opens the linked accounts list (with that wallet) and the MPIN change,
 * each for a result. A RESULT_OK from either is handed to MyMoneyManageWalletOnActivityResult1,
 * which sets this screen's own result to OK, so My Money reads the wallet again once this screen
 * closes. The toolbar's back arrow and the system back both just finish.
 */
package com.nortenix.app.payment.profile.views

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nortenix.app.R
import com.nortenix.app.payment.profile.changeMPIN.ChangeMPINActivity
import com.nortenix.app.payment.profile.views.account_listing.AccountsListActivity
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

/**
 * Acts as its own toolbar back delegate, so the toolbar arrow and the system back take the same
 * path.
 */
class MyMoneyManageWallet : BasePaymentActivity(),DefaultToolbar.BackClickDelegate {

    private var wallet: Wallet? = null
    /**
     * Set true, together with the OK result, once a screen opened from here returns RESULT_OK.
     */
    var backToHome: Boolean = false

    /** The wallet handed in: its limits left, and the way to the linked accounts and the MPIN change. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_money_manage_wallet)
        wallet = intent.getParcelableExtra("extra_wallet")
        DefaultToolbar(this).apply {
            setTitle(getString(R.string.wallet_manage_wallet_title))
            backClickDelegate = this@MyMoneyManageWallet
            showBackButton(true)
        }
        // With no wallet extra, the three limit texts keep their layout defaults.
        wallet?.let {
            limitTxt(findViewById(R.id.txtDailyLimit), R.color.ux_field_color, R.color.wallet_limit_bg, getString(R.string.wallet_daily_limit_left, it.availableDailyLimit))
            limitTxt(findViewById(R.id.txtMonthlyLimit), R.color.ux_field_color, R.color.wallet_limit_bg, getString(R.string.wallet_monthly_limit_left, it.availableMonthlyLimit))
            limitTxt(findViewById(R.id.txtYearlyLimit), R.color.ux_field_color, R.color.wallet_limit_bg, getString(R.string.wallet_yearly_limit_left, it.availableYearlyLimit))
        }
        findViewById<TextView>(R.id.btnLinkedAccounts).setOnClickListener {
            startActivityForResult(Intent(this, AccountsListActivity::class.java).putExtra("extra_wallet", wallet), 5771)
        }
        findViewById<TextView>(R.id.btnChangeMPIN).setOnClickListener {
            startActivityForResult(Intent(this, ChangeMPINActivity::class.java), 5772)
        }
    }
    override fun onBackClick() {
        onBackPressed()
    }

    /**
     * Finishes directly; any OK result set earlier in onActivityResult goes back to the caller
     * with it.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is passed on; requestCode and data are not looked at, so an OK from
        // either screen counts.
        MyMoneyManageWalletOnActivityResult1(this).invoke(resultCode)
    }

    /** Shows [txtLimitStr] in [txtView] in the colours (resources) given. */
    fun limitTxt(txtView: TextView, colorTxt: Int, colorTxtBG: Int, txtLimitStr: String) {
        txtView.text = txtLimitStr
        txtView.setTextColor(ContextCompat.getColor(this, colorTxt))
        txtView.setBackgroundColor(ContextCompat.getColor(this, colorTxtBG))
    }
}
