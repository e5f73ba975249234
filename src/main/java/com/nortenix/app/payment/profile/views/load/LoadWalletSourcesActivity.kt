/*
 * Lists the user's linked bank accounts as load sources and routes each action elsewhere. Tapping
 * a row opens LoadMoneyActivity for that account, and the link button opens SelectBankActivity.
 * Accounts come from AccountsViewModel.getAllPaymentSourcesNoToken. The observer keeps only
 * bank-account sources and rebuilds listLinkedAccounts and the adapter together. The item click
 * listener holds that same list object. Both child flows report back through onActivityResult,
 * told apart by the companion's two request codes.
 */
package com.nortenix.app.payment.profile.views.load

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.nortenix.app.R
import com.nortenix.app.common.AppData
import com.nortenix.app.common.OverLapItemView

import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.bank.model.BankFilteringModel
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.common.activity.CommonWebViewActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.profile.views.SelectBankActivity
import com.nortenix.app.payment.profile.views.load.adapter.item.ItemBankAccount
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import com.nortenix.app.payment.viewmodel.AccountsViewModel

import java.util.ArrayList

class LoadWalletSourcesActivity : BasePaymentActivity() {

  /**
   * Set only when the intent carries a wallet, so openLoadMoney checks isInitialized before
   * reading it.
   */
  lateinit var wallet: Wallet

  /**
   * Refilled in place on every successful result, so the click listener, which was given this
   * object, sees each update.
   */
  var listLinkedAccounts: ArrayList<BankAccount> = ArrayList()

  @JvmField val adapter = GroupAdapter<ViewHolder>()

  /**
   * Load money, first step: the linked bank accounts (a tap opens LoadMoneyActivity for it with
   * the wallet), linking another account, and the other ways to add money.
   */
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_load_wallet_sources)
    DefaultToolbar(this).apply {
      setTitle(getString(R.string.load_money))
      showBackButton(true)
    }
    // When the extra is missing, wallet stays uninitialised.
    intent.getParcelableExtra<Wallet>("extra_wallet")?.let { wallet = it }
    findViewById<RecyclerView>(R.id.rvLoadSources).apply {
      layoutManager = LinearLayoutManager(this@LoadWalletSourcesActivity)
      adapter = this@LoadWalletSourcesActivity.adapter
    }
    adapter.setOnItemClickListener(LoadWalletSourcesActivityItemClickListener(this, listLinkedAccounts))
    findViewById<View>(R.id.btnLinkBankAccount).setOnClickListener(LoadWalletSourcesActivityClickListener1(this))
    findViewById<View>(R.id.btnOtherBankApps).setOnClickListener(LoadWalletSourcesActivityClickListener2(this))
    // The remittance partners that app data shows, overlapping in their row; a tap opens the first one's page.
    CommonSharedPrefUtils.getInstance("app_data").getString("app_data", null)?.let { Gson().fromJson(it, AppData::class.java) }
      ?.remittancePartners?.remittancePartnerList.orEmpty().filter { it.showOnScreen == true }.takeIf { it.isNotEmpty() }?.let { partners ->
        findViewById<ViewGroup>(R.id.lytRemittancePartners).apply {
          visibility = View.VISIBLE
          partners.forEach { partner -> addView(OverLapItemView(context).apply { setText(partner.name.orEmpty()) }) }
          (1 until childCount - 1).forEach { (getChildAt(it) as OverLapItemView).overLapAtEnd(-12f) }
          // The whole row is a single tap target: which partner opens is decided in
          // continueToRemittancePartnersWeb, not by the child tapped.
          setOnClickListener { continueToRemittancePartnersWeb() }
        }
      }
    accountsViewModel.paymentSourcesAllState.observe(this) { state ->
      if (state.showProgress) {
        showProgressDialog()
        return@observe
      }
      // Each result is consumed once, so a state delivered again, for example to a new observer
      // after rotation, neither rebuilds the list nor repeats an error.
      val result = state.showSuccess?.takeIf { !it.consumed }?.consume() ?: return@observe
      hideProgressDialog()
      if (result.success) {
        listLinkedAccounts.clear()
        // Sources that aren't bank accounts are dropped, and a null data list gives an empty list.
        result.data.orEmpty().mapNotNullTo(listLinkedAccounts) { (it as? PaymentSourceSealed.SourceBankAccount)?.bankAccount }
        adapter.clear()
        adapter.addAll(listLinkedAccounts.map { ItemBankAccount(it) })
        // The empty-state message shows only when no bank account is left after filtering.
        findViewById<View>(R.id.tvNoLinkedAccount).visibility = if (listLinkedAccounts.isEmpty()) View.VISIBLE else View.GONE
      } else {
        handleErrors(result)
      }
    }
    // Runs on every creation, including recreation.
    accountsViewModel.getAllPaymentSourcesNoToken()
  }

  /** A finished load closes this step too; a newly linked account is fetched with the others. */
  public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A cancelled or failed child screen changes nothing here.
    if (resultCode != Activity.RESULT_OK) return
    if (requestCode == LOAD_MONEY_REQUEST) {
      // Passes the finished load on to the screen that opened this one.
      setResult(Activity.RESULT_OK)
      finish()
    } else if (requestCode == LINK_ACCOUNT_REQUEST) {
      // Fetches all sources again; the observer then rebuilds the list with the new account.
      accountsViewModel.getAllPaymentSourcesNoToken()
    }
  }

  fun openLoadMoney(account: BankAccount) {
    startActivityForResult(Intent(this, LoadMoneyActivity::class.java).apply {
      // Puts null when no wallet came in, instead of reading the uninitialised field.
      putExtra("extra_wallet", if (::wallet.isInitialized) wallet else null)
      putExtra("extra_bank_account", account)
    }, LOAD_MONEY_REQUEST)
  }

  fun linkBankAccount() {
    startActivityForResult(
      SelectBankActivity.buildIntent(this, BankFilteringModel(load = true), emptyList()),
      LINK_ACCOUNT_REQUEST
    )
  }

  val accountsViewModel: AccountsViewModel by lazy(
    LoadWalletSourcesActivityAccountsViewModelFactory(this, null, null))

  /** The first remittance partner shown on screen, in the web view. */
  fun continueToRemittancePartnersWeb() {
    // Reads and parses the app data again. The chosen partner must be shown on screen and have a
    // non-blank URL, so it may not be the first one in the row. If partner A has a blank URL and B
    // has one, B opens. If none qualifies, nothing happens.
    val partner = CommonSharedPrefUtils.getInstance("app_data").getString("app_data", null)
      ?.let { Gson().fromJson(it, AppData::class.java) }?.remittancePartners?.remittancePartnerList
      ?.firstOrNull { it.showOnScreen == true && !it.redirectUrl.isNullOrBlank() } ?: return
    startActivity(Intent(this, CommonWebViewActivity::class.java).apply {
      putExtra("extra_url", partner.redirectUrl)
      putExtra(CommonWebViewActivity.EXTRA_CAME_FROM_REMITTANCE, true)
    })
  }

  companion object {
    /**
     * The two codes must differ so that onActivityResult can tell the load flow from the linking
     * flow.
     */
    const val LOAD_MONEY_REQUEST = 5372
    const val LINK_ACCOUNT_REQUEST = 5260
  }
}
