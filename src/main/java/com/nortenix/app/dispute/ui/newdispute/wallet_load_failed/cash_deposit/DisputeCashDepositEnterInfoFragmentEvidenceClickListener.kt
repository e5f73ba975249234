/*
 * On tap, clears attachments on the cash-deposit dispute type, then navigates to the evidence
 * screen with that same object as its argument.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.cash_deposit

import android.view.View
import androidx.navigation.fragment.findNavController
import com.nortenix.app.dispute.ui.model.UIDisputeType

class DisputeCashDepositEnterInfoFragmentEvidenceClickListener(private val fragment: DisputeCashDepositEnterInfoFragment) : View.OnClickListener {

    override fun onClick(view: View) {

        // This runs before the action is built so the argument reflects the cleared state, and the
        // cast throws if the dispute type is not WLFCashDeposit.
        fragment.clearAttachments(fragment.disputeViewModel.disputeType as UIDisputeType.WLFCashDeposit)

        val action =
            DisputeCashDepositEnterInfoFragmentDirections.actionWlfDepositBankDetailsInputToNavigationDisputeEvidence(
                fragment.disputeViewModel.disputeType as UIDisputeType
            )

        fragment.findNavController().navigate(action)


    }

}
