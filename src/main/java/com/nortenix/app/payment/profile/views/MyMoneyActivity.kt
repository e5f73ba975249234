package com.nortenix.app.payment.profile.views

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.home.widgets.BaseWidget
import com.nortenix.app.kotlin.home.widgets.DashboardWidgetContainerFragment
import com.nortenix.app.kotlin.home.widgets.WalletActiveWidgetFragment
import com.nortenix.app.payment.UnloadWalletSourcesActivity
import com.nortenix.app.payment.profile.views.load.LoadWalletSourcesActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.Result

/**
 * My Money (opened once the MPIN is verified, with the wallet in "extra_wallet"): the wallet
 * widget with the balance, and its actions: add money, send (withdraw), manage the wallet and its
 * limits, and the biometric upgrade. The activity is its own observer. onChanged receives untyped
 * event items.
 */
class MyMoneyActivity : BasePaymentActivity(), Observer<Any?> {

    /**
     * Built on the first read of this property, not when the activity is constructed.
     */
    val veridiumBiometricVerificationViewModel by lazy(MyMoneyActivitySpecialViewModel1(this, null, null))
    /**
     * Code outside this activity can read it but not assign it. It is null until set.
     */
    var wallet: Wallet? = null
        private set
    /**
     * This is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var headerWidget: DashboardWidgetContainerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_money)
        DefaultToolbar(this).apply {
            setTitle(getString(R.string.my_money))
            showBackButton(true)
        }
        wallet = intent.getParcelableExtra("extra_wallet")

        headerWidget = DashboardWidgetContainerFragment.newInstance(wallet)
        supportFragmentManager.beginTransaction().replace(R.id.myMoneyWidget, headerWidget).commitNow()
        headerWidget.observeWidgetActions(this, Observer { onChanged(it) })
        // The widget shows the wallet the MPIN step read.
        headerWidget.postWidgetStateUpdate(BaseWidget.WidgetState.Updated(Result(true, wallet)))
    }

    /** The widget's actions. */
    override fun onChanged(eventItem: Any?) {
        when (eventItem) {
            BaseWidget.WidgetAction.UpdateWidget -> observePaymentStatus()
            is WalletActiveWidgetFragment.WalletAction.AddMoney ->
                startActivityForResult(Intent(this, LoadWalletSourcesActivity::class.java).putExtra("extra_wallet", wallet), LoadWalletSourcesActivity.LOAD_MONEY_REQUEST)
            is WalletActiveWidgetFragment.WalletAction.SendMoney ->
                startActivityForResult(Intent(this, UnloadWalletSourcesActivity::class.java).putExtra("extra_wallet", wallet), UnloadWalletSourcesActivity.UNLOAD_MONEY_REQUEST)
            is WalletActiveWidgetFragment.WalletAction.MyMoney,
            is WalletActiveWidgetFragment.WalletAction.AccountLimit ->
                MyMoneyActivityOpenManageWallet1(this).invoke(wallet)
            is WalletActiveWidgetFragment.WalletAction.Upgrade ->
                showAlertMessageDialog(
                    com.nortenix.common.enums.AlertType.Success,
                    getString(R.string.upgrade_wallet),
                    getString(R.string.upgrade_wallet_with_fingerprint),
                    MyMoneyActivityUpgradeWalletWithBiometricOption1(this)
                )
        }
    }

    /**
     * The wallet is read again; only an active wallet is shown here, the other states keep their
     * screens (the callbacks do nothing).
     */
    internal fun observePaymentStatus() {
        callPaymentStatusApi(
            onNoWallet = { MyMoneyActivityObservePaymentStatus11.invoke(it) },
            onAccountProv = { MyMoneyActivityObservePaymentStatus12.invoke(it) },
            onMpinReset = { MyMoneyActivityObservePaymentStatus13.invoke(it) },
            onNotPinGenerated = { MyMoneyActivityObservePaymentStatus14.invoke(it) },
            onDebitFreeze = { MyMoneyActivityObservePaymentStatus15.invoke(it) },
            onAutoDebitFreeze = { MyMoneyActivityObservePaymentStatus16.invoke(it) }
        ) { activeWallet ->
            wallet = activeWallet
            headerWidget.postWidgetStateUpdate(BaseWidget.WidgetState.Updated(Result(true, activeWallet)))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from a money movement or the wallet settings: the balance is read again.
        if (resultCode == RESULT_OK) observePaymentStatus()
    }
}
