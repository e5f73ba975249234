/*
 * On the Next tap, clears earlier attachments, copies the typed amount and bank transaction id
 * into the fragment's dispute type, then opens the evidence screen with the view model's dispute
 * type as the argument.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.account_transfer

import android.view.View

import androidx.navigation.fragment.findNavController

import com.nortenix.app.dispute.ui.model.UIDisputeType

class DisputeLinkedAccountEnterInfoNextClickListener(private val fragment: DisputeLinkedAccountEnterInfoFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The view model's dispute type must be a WLFTransferLinkedAccount here, or this cast
        // throws.
        fragment.clearAttachments(fragment.disputeViewModel.disputeType as UIDisputeType.WLFTransferLinkedAccount)

        // Commas are stripped, so an entry like 1,250.00 is stored as 1250.00.
        fragment.disputeType?.amount = fragment.binding!!.etAmount.text.toString().replace(",", "")
        fragment.disputeType?.bankTransactionId = fragment.binding!!.etBankTransactionID.text.toString()


        val action =
            DisputeLinkedAccountEnterInfoFragmentDirections.actionLinkedAccountEnterInfoToDisputeEvidence(
                fragment.disputeViewModel.disputeType!!
            )
        fragment.findNavController().navigate(action)
    }
}
