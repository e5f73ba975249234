/*
 * Handles taps on the linked-account list. For a LinkAccountDisputeItem it resets the form values
 * of the view model's transfer dispute, stores the tapped account's bank and account number, and
 * navigates to the enter-info screen with that same dispute type. Taps on any other item type do
 * nothing.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.account_transfer

import android.view.View

import androidx.navigation.fragment.findNavController

import com.nortenix.app.dispute.ui.model.UIDisputeType
import com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.items.LinkAccountDisputeItem
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

class DisputeLinkedAccountListItemClickListener(private val fragment: DisputeLinkedAccountListFragment) :
    OnItemClickListener {

    override fun onItemClick(item: Item<*>, view: View) {
        // Amount, bank transaction id and date are cleared first so that values entered for an
        // earlier chosen account do not reach the enter-info screen for the new one.
        when (item) {
            is LinkAccountDisputeItem -> {
                (fragment.disputeViewModel.disputeType as UIDisputeType.WLFTransferLinkedAccount).amount = null
                (fragment.disputeViewModel.disputeType as UIDisputeType.WLFTransferLinkedAccount).bankTransactionId = null
                (fragment.disputeViewModel.disputeType as UIDisputeType.WLFTransferLinkedAccount).transactionDate = null

                (fragment.disputeViewModel.disputeType as UIDisputeType.WLFTransferLinkedAccount).bank =
                    (item as LinkAccountDisputeItem).bank
                (fragment.disputeViewModel.disputeType as UIDisputeType.WLFTransferLinkedAccount).accountNumber =
                    item.accountNumber

                // The argument is the view model's dispute type object, which now holds the
                // selected bank and account number.
                val action =
                    DisputeLinkedAccountListFragmentDirections.actionlinkedAccountsListFragmentToLinkedAccountEnterInfoFragment(
                        fragment.disputeViewModel.disputeType!!
                    )
                fragment.findNavController().navigate(action)
            }
        }
    }
}
