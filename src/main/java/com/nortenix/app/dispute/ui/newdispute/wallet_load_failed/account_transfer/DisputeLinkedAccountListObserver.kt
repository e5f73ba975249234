/*
 * Reacts to each state of the linked-accounts request. While loading it shows a progress dialog;
 * on a result not yet consumed it hides the dialog and either builds the account list or hands the
 * failure to the hosting payment activity. Each BankAccount is paired with the BankData whose id
 * matches its bank, taken from app data saved as JSON in shared preferences, and wrapped in a
 * LinkAccountDisputeItem. The items go into a new GroupAdapter, with
 * DisputeLinkedAccountListItemClickListener handling taps, and an empty list shows the no-account
 * layout instead.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.account_transfer

import android.view.View

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.common.model.payment.SendCallAgainData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.nortenix.app.common.AppData
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.items.LinkAccountDisputeItem
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.xwray.groupie.GroupAdapter

class DisputeLinkedAccountListObserver(private val fragment: DisputeLinkedAccountListFragment) :
    Observer<ApiResultUIModel<List<BankAccount>>> {

    override fun onChanged(it: ApiResultUIModel<List<BankAccount>>) {
        if (it.showProgress) {
            fragment.showProgressDialog()
        } else if (it.showSuccess?.consumed == false) {
            fragment.hideProgressDialog()

            it.showSuccess?.consume()?.run {
                // A success without data is handled the same way as a failure and goes to the
                // error handler.
                if (success && data != null) {
                    data?.let { bankAccounts ->
                        if (bankAccounts.isNotEmpty()) {

                            val bankItems: List<LinkAccountDisputeItem> = bankAccounts.map {

                                // The saved app data is read and parsed again for every account,
                                // so three accounts mean three reads and three parses.
                                val appData: AppData? = CommonSharedPrefUtils.getInstance(
                                    "app_data"
                                ).getString("app_data", null)?.run {
                                    Gson().fromJson(this, AppData::class.java)
                                }
                                // bank is null when no bank matches the account's bank id. A
                                // missing bank list also gives null.
                                val bank: BankData? = appData?.banks?.run {
                                    filter { bankData ->
                                        bankData?.id == it.bank
                                    }.firstOrNull()
                                }
                                // A null account number becomes an empty string.
                                LinkAccountDisputeItem(it.accountNo.orEmpty(), bank)
                            }

                            fragment.binding!!.lytNoLinkAccountAvailable.visibility = View.GONE
                            fragment.binding!!.lytAccountsList.visibility = View.VISIBLE
                            // A new adapter replaces any earlier one, so a repeated success shows
                            // only the latest accounts rather than appending to the old ones.
                            fragment.groupAdapter = GroupAdapter()

                            fragment.groupAdapter.addAll(bankItems)
                            fragment.groupAdapter.spanCount = 2
                            fragment.binding!!.rvAccountsList.layoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, false)

                            fragment.binding!!.rvAccountsList.adapter = fragment.groupAdapter
                            fragment.groupAdapter.setOnItemClickListener(
                                DisputeLinkedAccountListItemClickListener(
                                    fragment
                                )
                            )
                        } else {
                            // An empty account list hides the list and shows the layout telling
                            // the user no linked account is available.
                            fragment.binding!!.lytAccountsList.visibility = View.GONE
                            fragment.binding!!.lytNoLinkAccountAvailable.visibility = View.VISIBLE
                        }
                    }
                } else {
                    (fragment.activity as? BasePaymentActivity)?.handleErrors(
                        this,
                        { data: SendCallAgainData ->
                            // Load the accounts again once the expired token has been renewed
                            if (data.tokenExpiredCallApiAgain) {
                                fragment.disputeViewModel.getLinkedAccounts()
                            }
                        },
                        {
                            // Cancelling leaves this screen for the main dispute screen.
                            fragment.findNavController()
                                .navigate(R.id.action_disputeLinkedAccountListFragment_to_NavDisputeMain)
                        }
                    )
                }
            }
        }
    }

}
