/*
 * Lists the user's linked bank accounts. The view model fetches them and reports progress and a
 * one-time result through linkedAccountsState. Each account becomes an AccountItem in
 * accountsGroup, with bank data from the stored app data mapped by bank id for the logos. Tapping
 * a row opens the account detail screen, and returning from it fetches again. The link button goes
 * through setupPayments to bank selection, and an OK result there also fetches again.
 */
package com.nortenix.app.payment.profile.views.account_listing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.databinding.ActivityAccountListingBinding
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.profile.views.CoreAccountDetailActivityNew
import com.nortenix.app.payment.profile.views.SelectBankActivity
import com.nortenix.app.payment.viewmodel.AccountsViewModel
import com.nortenix.common.reObserve
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountsListActivity : BasePaymentActivity(), OnItemClickListener {

    private lateinit var adapter: GroupAdapter<ViewHolder>
    private val accountsGroup = AccountsGroup()

    /**
     * Replaced by each successful fetch in showAccounts.
     */
    private var accounts: MutableList<BankAccount> = ArrayList()


    val accountsViewModel by viewModel<AccountsViewModel>()

    /** The account detail screen; on its return (an account removed or made primary) the list is fetched again. */
    private val accountInfoActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { getLinkedAccounts() }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = GroupAdapter<ViewHolder>()
        adapter.setOnItemClickListener(this)
        val binding = ActivityAccountListingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (getToolbar(DefaultToolbar::class) as? DefaultToolbar)?.setTitle(getString(R.string.nortenix_accounts))
        // Adding the group makes the adapter its parent observer. This must happen before any list
        // is submitted, since the group's forwarding needs that observer.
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
            btnLinkAccount.text = getString(R.string.setup_payment_1)
            btnLinkAccount.setOnClickListener { linkBankAccount() }
        }
        // While showProgress is true only the progress dialog shows. Otherwise the result is read
        // only if it is not yet consumed, so a state delivered again does not redraw the list or
        // repeat the error. A null model just hides the progress.
        accountsViewModel.linkedAccountsState.reObserve(this) { model ->
            if (model?.showProgress == true) {
                showProgressDialog()
            } else {
                hideProgressDialog()
                model?.showSuccess?.takeIf { !it.consumed }?.consume()?.let { result ->
                    if (result.success) showAccounts(result.data.orEmpty())
                    else showErrorDialog(message = result.errorMessage)
                }
            }
        }
        // Called after the observer is attached, so the first state reaches it.
        getLinkedAccounts()
    }

    override fun onItemClick(item: Item<*>, view: View) {
        (item as AccountItem).apply {
            accountInfoActivityResultLauncher.launch(
                Intent(this@AccountsListActivity, CoreAccountDetailActivityNew::class.java)
                    .putExtra(CoreAccountDetailActivityNew.EXTRA_ACCOUNT, item.account)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any launched screen's OK (an account linked) fetches the
        // list again. Other codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            getLinkedAccounts()
        }
    }

    fun getLinkedAccounts() {
        // Returns nothing; the outcome arrives through linkedAccountsState.
        accountsViewModel.getLinkedAccounts()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showAccounts(list: List<BankAccount>) {
        accounts = list.toMutableList()
        // The map keeps only banks used by some account, keyed by the account's bank id.
        val banksHashMap = hashMapOf<String, BankData>()
        // storedBanks parses the stored app data again for every account. For example, 3 accounts
        // and 5 stored banks give 3 parses and 15 comparisons. An account whose bank id matches no
        // stored bank gets no map entry, so its row hides the icon.
        accounts.forEach { bankAccount ->
            SelectBankActivity.storedBanks().forEach { bankData ->
                if (bankData.id != null && bankData.id == bankAccount.bank) {
                    banksHashMap[bankData.id!!] = bankData
                }
            }
        }
        (arrayListOf<AccountItem>()).apply {
            for (account in accounts) {
                this@apply.add(AccountItem(account, banksHashMap))
            }
            // One item per account, in the fetched order. Since matching is by account object
            // identity, a refetch replaces rows rather than updating them in place.
            accountsGroup.submitList(this)
        }
        // Rebinds every row the adapter holds now; diffed changes from submitList may arrive
        // later, once the background diff is applied.
        adapter.notifyDataSetChanged()
    }

    fun linkBankAccount() {
        // Bank selection is started with request code 1234, and its OK result reaches
        // onActivityResult, which fetches the list again.
        setupPayments()
    }
}
