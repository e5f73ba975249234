/*
 * Handles the close actions of a dialog on the transaction-selection screen. The positive action
 * navigates up from that fragment; the negative action does nothing.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction

import androidx.navigation.fragment.findNavController
import com.nortenix.common.dialog.BaseDialog

class NewDisputeSelectTransactionCloseListener(private val fragment: NewDisputeSelectTransactionFragment) :
    BaseDialog.DialogCloseListener<Any> {

    override fun onPositiveAction(value: Any?) {
        fragment.findNavController().navigateUp()
    }

    override fun onNegativeAction(value: Any?) {
    }
}
