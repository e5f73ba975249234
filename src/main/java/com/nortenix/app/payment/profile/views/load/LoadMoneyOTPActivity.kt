/*
 * Finishes a wallet load with the bank's OTP. The amount, transfer token, security params and
 * account arrive as intent extras, and a BankOTPFragment collects the code. Each OTP received is
 * stored, then sent through AccountsViewModel.loadWalletTransferOTP together with an MPIN, if one
 * is given. The activity passes itself to the fragment as the OTP event listener and to the
 * toolbar as the back delegate, so every cancel path finishes it. showMPINDialog finds the
 * account's bank among the stored banks to fill in the dialog's target.
 */
package com.nortenix.app.payment.profile.views.load

import android.os.Bundle

import com.nortenix.app.R
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.app.kotlin.bank.fragment.BankOTPFragment
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.profile.views.SelectBankActivity
import com.nortenix.app.payment.repository.load_wallet.LoadWalletTransferOTPRequest
import com.nortenix.app.payment.viewmodel.AccountsViewModel
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.OTPReceiver

import strings.StringLookup

class LoadMoneyOTPActivity : BasePaymentActivity(), OTPReceiver.OTPEvents,
  DefaultToolbar.BackClickDelegate {

  /**
   * Stays 0.0 when the intent has no amount extra; it is sent as the request's transactionAmount.
   */
  var paymentAmount: Double = 0.0
  /**
   * Kept only when the intent carries no token; onCreate otherwise overwrites it.
   */
  var transferToken = StringLookup.get("24")
  lateinit var securityParams: SecurityParams
  lateinit var selectedBankAccount: BankAccount
  /**
   * Built on first access by the factory, which asks Koin for the ViewModel bound to this
   * activity, with no qualifier and no parameters.
   */
  internal val accountsViewModel: AccountsViewModel by lazy(
    LoadMoneyOTPActivityAccountsViewModelFactory(this, null, null))

  lateinit var fragment: BankOTPFragment

  /** The bank's OTP as last entered; a repeated call (new MPIN, renewed token) sends it again. */
  var otp: String? = null

  /**
   * Opened by LoadMoneyActivity with the account, the amount, the transfer's token and its
   * security params; the bank's OTP finishes the load (payment/load-money loadMoneyTransferOtp).
   */
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_bank_otp)
    (getToolbar(DefaultToolbar::class) as? DefaultToolbar)?.apply {
      setTitle(getString(R.string.load_money))
      backClickDelegate = this@LoadMoneyOTPActivity
    }
    paymentAmount = intent.getDoubleExtra("extra_amount", 0.0)
    // Missing extras fall back to defaults or empty objects, so the lateinit fields are set
    // whatever the intent holds.
    transferToken = intent.getStringExtra("extra_transfer_token") ?: transferToken
    securityParams = intent.getParcelableExtra("extra_security_params") ?: SecurityParams()
    selectedBankAccount = intent.getSerializableExtra("extra_bank_account") as? BankAccount ?: BankAccount()
    // An account with no bank id hands the fragment an empty string.
    fragment = BankOTPFragment.newInstance(selectedBankAccount.bank.orEmpty(), this)
    // Replaced on every creation, so the field always refers to the fragment actually shown.
    supportFragmentManager.beginTransaction().replace(R.id.otpContainer, fragment).commit()
    setupPayments()
  }

  override fun onBackClick() {
    // The fragment's back handling runs first, then the activity closes whatever it did.
    fragment.onBackPressed()
    finish()
  }

  override fun onOTPCancel() {
    finish()
  }

  override fun onOTPError(errorMessage: String) {
    showErrorDialog(message = errorMessage)
  }

  override fun onOTPReceived(otp: String) {
    // Stored before the call, because callLoadMoneyTransferAPI reads the field. A later resend
    // with a new MPIN or a renewed token then reuses it. The first send passes no MPIN.
    this.otp = otp
    callLoadMoneyTransferAPI(null)
  }

  /** A new OTP: the transfer is started again with the MPIN, which gives a new token. */
  override fun onOTPResendRequested(retryCount: Int) {
    // No send-again data is passed, so the dialog treats this as a fresh ask and not a retry.
    showMPINDialog({ mpin -> LoadMoneyOTPActivityOnOTPResendRequestedLambda(this).invoke(mpin) }, null)
  }

  /**
   * A null onNext is replaced by a no-op, so the entered MPIN is dropped.
   */
  fun showMPINDialog(onNext: ((String) -> Unit)?, sendCallAgainData:
      SendCallAgainData?) {
    // With no matching bank id, an empty BankData is used. The dialog's name then falls back to
    // the account's nick when bankName is null.
    val bank = SelectBankActivity.storedBanks().firstOrNull { it.id == selectedBankAccount.bank } ?: BankData()
    MPINVerificationDialog.build(
      context = this,
      title = getString(R.string.load_money),
      sendCallAgainData = sendCallAgainData,
      onNext = { LoadMoneyOTPActivityShowMPINDialogLambda1(onNext ?: {}).invoke(it) },
      onCancel = { LoadMoneyOTPActivityShowMPINDialogLambda2.invoke() }
    ) { LoadMoneyOTPActivityShowMPINDialogLambda3(this@LoadMoneyOTPActivity, bank).invoke(this) }.show()
  }

  /** Sends the OTP with the transfer's token (and a pin block when an MPIN is given). */
  fun callLoadMoneyTransferAPI(mpin: String?) {
    // The MPIN travels beside the request, not inside it. OTP is whatever the field last held,
    // which is null before any OTP arrives.
    accountsViewModel.loadWalletTransferOTP(
      LoadWalletTransferOTPRequest(
        securityParams = securityParams,
        transactionAmount = paymentAmount,
        transferToken = transferToken,
        OTP = otp,
        account = selectedBankAccount
      ), mpin
    )
  }
}
