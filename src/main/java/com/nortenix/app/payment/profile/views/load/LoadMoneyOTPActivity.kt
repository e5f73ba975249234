package com.nortenix.app.payment.profile.views.load

import android.os.Bundle

import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.kotlin.bank.fragment.BankOTPFragment
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.viewmodel.AccountsViewModel
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.OTPReceiver

import strings.StringLookup

class LoadMoneyOTPActivity : BasePaymentActivity(), OTPReceiver.OTPEvents,
  DefaultToolbar.BackClickDelegate {

  /**
   * Starts at 0.0 until an amount is assigned.
   */
  var paymentAmount: Double = 0.0
  /**
   * Initial value comes from StringLookup; being a var, it may be replaced.
   */
  var transferToken = StringLookup.get("24")
  /**
   * lateinit: reading before assignment throws UninitializedPropertyAccessException.
   */
  lateinit var securityParams: SecurityParams
  lateinit var selectedBankAccount: BankAccount
  /**
   * Built on first read by the factory's invoke; later reads reuse it.
   */
  private val accountsViewModel: AccountsViewModel by lazy(
    LoadMoneyOTPActivityAccountsViewModelFactory(this, null, null))

  lateinit var fragment: BankOTPFragment
  public external override fun onCreate(savedInstanceState: Bundle?)

  external override fun onBackClick()

  external override fun onOTPCancel()

  external override fun onOTPError(errorMessage: String)

  external override fun onOTPReceived(otp: String)

  external override fun onOTPResendRequested(retryCount: Int)

  external fun showMPINDialog(onNext: ((String) -> Unit)?, sendCallAgainData:
      SendCallAgainData?)

  external fun callLoadMoneyTransferAPI(mpin: String?)

  companion object {
    init {
      System.loadLibrary("dilates")
    }
  }
}
