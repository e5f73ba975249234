/*
 * Builds the withdrawal source list. onCreate reads the wallet extra, attaches one adapter to the
 * list, hands row taps to a listener built with this activity, starts observing the view model's
 * payment-sources state and then asks for the sources. onActivityResult passes an OK from request
 * 5370 back to its own caller before closing, so the flow unwinds one screen at a time.
 */
package com.nortenix.app.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.viewmodel.AccountsViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Withdraw money, first step: the linked bank accounts (wallet/list-payment-linked-accounts); a
 * tap opens UnloadMoneyActivity for that account with the wallet ("extra_wallet"); a bank transfer row
 * after them opens IBFTOutActivity.
 */
class UnloadWalletSourcesActivity : BasePaymentActivity() {
    /**
     * Koin's viewModel delegate resolves this lazily and scopes it to this activity. It is public
     * because the token-retry helper calls getAllPaymentSourcesNoToken on it again.
     */
    val accountsViewModel: AccountsViewModel by viewModel()
    /**
     * A plain field with no accessors; starts null.
     */
    @JvmField var wallet: Wallet? = null

    /**
     * One adapter serves the activity's whole life: onCreate sets it on the RecyclerView and
     * registers the click listener on it.
     */
    @JvmField val adapter = GroupAdapter<ViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unload_wallet_sources)
        DefaultToolbar(this).apply {
            setTitle(getString(R.string.withdraw_money))
            showBackButton(true)
        }
        // Stays null when the caller passed no "extra_wallet".
        wallet = intent.getParcelableExtra("extra_wallet")
        findViewById<RecyclerView>(R.id.rvWithdrawSources).apply {
            layoutManager = LinearLayoutManager(this@UnloadWalletSourcesActivity)
            // The qualified this is required, because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@UnloadWalletSourcesActivity.adapter
        }
        adapter.setOnItemClickListener(UnloadWalletSourcesActivityItemClickListener(this))
        // The observer is registered before the request is started. Both calls are tied to this
        // activity's lifecycle.
        accountsViewModel.paymentSourcesAllState.observe(this, UnloadWalletSourceActivityPaymentsObserver(this))
        accountsViewModel.getAllPaymentSourcesNoToken()
    }

    /** A finished withdrawal closes this step too. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks matter: a back press from UnloadMoneyActivity gives RESULT_CANCELED, which
        // leaves this list open for another choice.
        if (requestCode == UNLOAD_MONEY_REQUEST && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        /**
         * Code matched in onActivityResult; any launch whose result should close this step must
         * use it.
         */
        const val UNLOAD_MONEY_REQUEST = 5370
    }
}
