package com.nortenix.app.payment.profile.views.load

import android.content.Intent
import android.os.Bundle

import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.viewmodel.AccountsViewModel

import java.util.ArrayList

class LoadWalletSourcesActivity : BasePaymentActivity() {

  lateinit var wallet: Wallet

  /**
   * Starts empty, never null, so callers need no null check.
   */
  var listLinkedAccounts: ArrayList<BankAccount> = ArrayList()

  public external override fun onCreate(savedInstanceState: Bundle?)

  public external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

  /**
   * Created on first read and cached; later reads return that same instance.
   */
  val accountsViewModel: AccountsViewModel by lazy(
    LoadWalletSourcesActivityAccountsViewModelFactory(this, null, null))

  external fun continueToRemittancePartnersWeb()

  companion object {
    init {
      System.loadLibrary("dilates")
    }
  }
}
