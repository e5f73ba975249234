package com.nortenix.app.payment.profile.views.account_listing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.databinding.ActivityAccountListingBinding
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.profile.models.PaymentProfileState
import com.nortenix.app.payment.profile.views.PaymentProfileActivity
import com.nortenix.app.payment.viewmodel.AccountsViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows linked accounts with their bank icons. A tap opens account details, and the button starts
 * debit account setup.
 */
class AccountsListActivity : BasePaymentActivity(), OnItemClickListener {

    private lateinit var adapter: GroupAdapter<ViewHolder>
    private val accountsGroup = AccountsGroup()

    private var accounts: MutableList<BankAccount> = ArrayList()


    val accountsViewModel by viewModel<AccountsViewModel>()

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = GroupAdapter<ViewHolder>()
        adapter.setOnItemClickListener(this)
        val binding = ActivityAccountListingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.sharedToolbar.imgSearch.visibility = View.GONE
        binding.sharedToolbar.tvTitle.text = getString(R.string.nortenix_accounts)
        adapter.add(accountsGroup)
        binding.rvAccounts.layoutManager = object : LinearLayoutManager(this@AccountsListActivity, RecyclerView.VERTICAL, false) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    // RecyclerView may throw on inconsistent adapter updates; skip this layout pass
                }
            }
        }
        binding.apply {
            rvAccounts.adapter = adapter
            sharedToolbar.returnToSource()
            toolbar.returnToSource()
            btnLinkAccount.setPrimaryButtonText(getString(R.string.setup_payment_1))
            btnLinkAccount.setOnClickListener { linkBankAccount() }
        }
        // Accounts and banks are requested here. The icon map is built only after both have
        // returned.
        getLinkedAccounts()
        accountsViewModel.loadBanks()
    }

    override fun onItemClick(item: Item<*>, view: View) {
        (item as AccountItem).apply {
            accountInfoActivityResultLauncher
                .launch(AccountDetailsActivity.buildIntent(this@AccountsListActivity, item.account))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any launched screen's OK finishes debit setup and any
        // cancel goes back to the profile main screen. Other codes are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                displayProgress(getString(R.string.setting_up_the_payment_))
                accountsViewModel.finishSetupDebitAccount()
            }
            Activity.RESULT_CANCELED -> {
                startActivity(
                    PaymentProfileActivity.newIntent(
                        this@AccountsListActivity,
                        account = PaymentProfileState.Main,
                        prepaidList = null
                    )
                )
                finish()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getLinkedAccounts() {
        accountsViewModel.getLinkedAccounts().onResult {
            // A null response is treated as no linked accounts.
            accounts = (it?.accountList) ?: (arrayListOf())
            // Nested so that accounts is already set when the bank list arrives.
            accountsViewModel.getBanksList().onResult {
                val banksHashMap = hashMapOf<String, BankData>()
                // The map keeps only banks used by some account, keyed by the IBAN bank code,
                // which is checked against every bank.
                accounts.forEach { bankAccount ->
                    it?.forEach { bankData ->
                        if (bankData.code == bankAccount.iban.substring(4, 7)) {
                            banksHashMap[bankData.code] = bankData
                        }
                    }
                }
                (arrayListOf<AccountItem>()).apply {
                    for (account in accounts) {
                        this@apply.add(AccountItem(account,  banksHashMap))
                    }
                    // The diff runs asynchronously, so the rows change only when it completes.
                    accountsGroup.submitList(this)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun linkBankAccount() {
        setupPayments()
    }
}
