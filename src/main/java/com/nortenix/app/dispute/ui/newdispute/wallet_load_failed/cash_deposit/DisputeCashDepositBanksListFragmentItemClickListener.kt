/*
 * Handles taps in the cash-deposit bank list. When a bank row is tapped, it clears the deposit
 * details held on the shared dispute view model, records the chosen bank, and navigates to the
 * bank details input screen with that same dispute type as its argument.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.cash_deposit

import android.view.View
import androidx.navigation.fragment.findNavController
import com.nortenix.app.dispute.ui.model.UIDisputeType
import com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.items.WLFBankItem
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

class DisputeCashDepositBanksListFragmentItemClickListener(private val fragment: DisputeCashDepositBanksListFragment) : OnItemClickListener {

    override fun onItemClick(item: Item<*>, view: View) {

        // Only bank rows react, and taps on any other item type are ignored. Every cast below
        // assumes the view model's dispute type is already a WLFCashDeposit and throws otherwise.
        if(item is WLFBankItem) {

            // Reset any previously entered deposit details before switching to the selected bank
            (fragment.disputeViewModel.disputeType as UIDisputeType.WLFCashDeposit).evidenceImages = arrayListOf()
            (fragment.disputeViewModel.disputeType as UIDisputeType.WLFCashDeposit).disputeDescription = ""
            (fragment.disputeViewModel.disputeType as UIDisputeType.WLFCashDeposit).bankBranch = null
            (fragment.disputeViewModel.disputeType as UIDisputeType.WLFCashDeposit).transactionDate = null
            (fragment.disputeViewModel.disputeType as UIDisputeType.WLFCashDeposit).depositSlipNumber = null
            (fragment.disputeViewModel.disputeType as UIDisputeType.WLFCashDeposit).depositAmount = null
            (fragment.disputeViewModel.disputeType as UIDisputeType.WLFCashDeposit).bank = item.bank

            // The fields are set first because this same object becomes the navigation argument.
            val action =
                DisputeCashDepositBanksListFragmentDirections.actionWlfDepositListBanksToBankDetailsInputFragment(
                    fragment.disputeViewModel.disputeType as UIDisputeType
                )

            fragment.findNavController().navigate(action)

        }

    }
}
