package com.nortenix.app.payment

import android.os.Bundle
import android.view.View
import com.nortenix.app.R
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.databinding.ActivityLoadUnloadMoneyBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.unload_wallet.UnLoadWalletInfoRequest
import com.nortenix.app.payment.repository.unload_wallet.UnLoadWalletPaymentRequest
import com.nortenix.app.payment.viewmodel.AccountsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Withdraw (unload) money from the wallet to a linked bank account: the amount and the account
 * are chosen here, the charges are shown for confirmation (payment/unload-money unloadInfo) and the
 * MPIN sends the money (unloadPayment). Opened from UnloadWalletSourcesActivity with the wallet
 * ("extra_wallet") and, when one was picked there, the account ("extra_bank_account").
 */
class UnloadMoneyActivity : BasePaymentActivity() {

    val accountsViewModel: AccountsViewModel by viewModel()

    lateinit var binding: ActivityLoadUnloadMoneyBinding

    @JvmField var wallet: Wallet? = null
    @JvmField var selectedAccount: BankAccount? = null
    @JvmField var linkedAccounts: List<BankAccount> = emptyList()

    /** The request of the last confirmed charges; the MPIN step pays it. */
    @JvmField var unloadPaymentRequest: UnLoadWalletPaymentRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoadUnloadMoneyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DefaultToolbar(this).apply {
            setTitle(getString(R.string.withdraw_money))
            showBackButton(true)
        }

        wallet = intent.getParcelableExtra("extra_wallet")
        selectedAccount = intent.getSerializableExtra("extra_bank_account") as? BankAccount
        binding.tvRemainingBalance.text = wallet?.getCurrentBalanceFormatted()
        showSelectedAccount()

        binding.rlSelectedLinkedAccount.setOnClickListener(UnloadMoneyActivityClickListener1(this))
        binding.loadUnloadNextBtn.setOnClickListener(UnloadMoneyActivityClickListener2(this))
        binding.amountEditText.postDelayed(UnloadMoneyActivityRunnable(this), 300)

        setupPayments()
        accountsViewModel.getAllPaymentSourcesNoToken()
    }

    fun showSelectedAccount() = showAccount(binding, selectedAccount)

    /** The linked accounts to withdraw to, by nick. */
    fun showAccountChooser() = chooseAccount(linkedAccounts, UnloadMoneyActivityListCallback(this))

    fun onAccountSelected(which: Int) {
        selectedAccount = linkedAccounts.getOrNull(which) ?: return
        showSelectedAccount()
    }

    /**
     * The amount must be positive and an account chosen; then the charges are asked for (the
     * back end checks the balance: the wallet handed in carries none until the MPIN is given).
     */
    fun onNextClick() {
        val amount = binding.amountEditText.rawAmount.toDouble()
        binding.tvError.visibility = View.GONE
        when {
            amount <= 0.0 -> showAmountError(getString(R.string.error_enter_amount))
            selectedAccount == null -> showAccountChooser()
            else -> {
                val securityParams = SecurityParams()
                if (!securityParams.generateSecurityParamsForActivity(this)) return
                accountsViewModel.unLoadWalletInfo(
                    UnLoadWalletInfoRequest(securityParams, selectedAccount, amount)
                )
                unloadPaymentRequest = UnLoadWalletPaymentRequest(
                    securityParams = securityParams,
                    account = selectedAccount,
                    transactionAmount = amount,
                    consumerName = wallet?.nameOnCard
                )
            }
        }
    }

    private fun showAmountError(message: String) {
        binding.tvError.text = message
        binding.tvError.visibility = View.VISIBLE
    }

    /** The MPIN was entered: the confirmed withdrawal is sent. */
    fun unloadWithMpin(mpin: String) {
        unloadPaymentRequest?.let { accountsViewModel.unLoadWalletPayment(it, mpin) }
    }
}
