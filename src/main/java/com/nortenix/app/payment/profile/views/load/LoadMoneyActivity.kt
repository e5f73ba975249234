package com.nortenix.app.payment.profile.views.load

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.nortenix.app.R
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.databinding.ActivityLoadUnloadMoneyBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.chooseAccount
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.load_wallet.LoadWalletConfirmRequest
import com.nortenix.app.payment.repository.load_wallet.LoadWalletTransferRequest
import com.nortenix.app.payment.showAccount
import com.nortenix.app.payment.viewmodel.AccountsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Load money into the wallet from a linked bank account: the amount is entered here, the charges
 * are confirmed (payment/load-money loadMoneyConfirmation), the MPIN starts the transfer
 * (loadMoneyTransfer, which hands back a token) and LoadMoneyOTPActivity finishes it with the
 * bank's OTP. Opened from LoadWalletSourcesActivity with the wallet ("extra_wallet") and the
 * account ("extra_bank_account").
 */
class LoadMoneyActivity : BasePaymentActivity() {

    val accountsViewModel: AccountsViewModel by viewModel()

    lateinit var binding: ActivityLoadUnloadMoneyBinding

    @JvmField var wallet: Wallet? = null
    @JvmField var selectedAccount: BankAccount? = null
    @JvmField var linkedAccounts: List<BankAccount> = emptyList()

    /** The request of the last confirmed charges; the MPIN step sends it. */
    @JvmField var loadTransferRequest: LoadWalletTransferRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoadUnloadMoneyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DefaultToolbar(this).apply {
            setTitle(getString(R.string.load_money))
            showBackButton(true)
        }

        wallet = intent.getParcelableExtra("extra_wallet")
        selectedAccount = intent.getSerializableExtra("extra_bank_account") as? BankAccount
        binding.tvRemainingBalance.text = wallet?.getCurrentBalanceFormatted()
        showSelectedAccount()

        binding.loadUnloadNextBtn.setOnClickListener(LoadMoneyActivityClickListener(this))
        binding.amountEditText.postDelayed(LoadMoneyActivityRunnable(this), 300)

        setupPayments()
        accountsViewModel.getAllPaymentSourcesNoToken()
    }

    fun showSelectedAccount() = showAccount(binding, selectedAccount)

    /** The linked accounts to load from, by nick. */
    fun showAccountChooser() = chooseAccount(linkedAccounts, LoadMoneyActivityListCallback(this))

    fun onAccountSelected(which: Int) {
        selectedAccount = linkedAccounts.getOrNull(which) ?: return
        showSelectedAccount()
    }

    /** The amount must be positive and an account chosen; then the charges are asked for. */
    fun onNextClick() {
        val amount = binding.amountEditText.rawAmount.toDouble()
        binding.tvError.visibility = View.GONE
        when {
            amount <= 0.0 -> {
                binding.tvError.text = getString(R.string.error_enter_amount)
                binding.tvError.visibility = View.VISIBLE
            }
            selectedAccount == null -> showAccountChooser()
            else -> {
                val securityParams = SecurityParams()
                if (!securityParams.generateSecurityParamsForActivity(this)) return
                accountsViewModel.loadWalletConfirm(LoadWalletConfirmRequest(securityParams, selectedAccount, amount))
                loadTransferRequest = LoadWalletTransferRequest(
                    securityParams = securityParams,
                    account = selectedAccount,
                    transactionAmount = amount,
                    consumerName = wallet?.nameOnCard
                )
            }
        }
    }

    /** The MPIN was entered: the confirmed transfer is started. */
    fun loadWithMpin(mpin: String) {
        loadTransferRequest?.let { accountsViewModel.loadWalletTransfer(it, mpin) }
    }

    /** The bank sent its OTP: LoadMoneyOTPActivity finishes the transfer with the token. */
    fun openOtpStep(transferToken: String?) {
        val request = loadTransferRequest ?: return
        startActivityForResult(Intent(this, LoadMoneyOTPActivity::class.java).apply {
            putExtra("extra_wallet", wallet)
            putExtra("extra_bank_account", request.account)
            putExtra("extra_amount", request.transactionAmount)
            putExtra("extra_transfer_token", transferToken)
            putExtra("extra_security_params", request.securityParams)
        }, LOAD_MONEY_OTP_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOAD_MONEY_OTP_REQUEST && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        const val LOAD_MONEY_OTP_REQUEST = 5371
    }
}
