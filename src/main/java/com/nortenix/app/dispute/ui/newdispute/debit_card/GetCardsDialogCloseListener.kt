/*
 * When the error alert's positive action is taken, the details fragment navigates up one step; the
 * negative action does nothing.
 */
package com.nortenix.app.dispute.ui.newdispute.debit_card

import androidx.navigation.fragment.findNavController
import com.nortenix.common.dialog.BaseDialog

class GetCardsDialogCloseListener(private val fragment: DebitCardDisputeDetailsFragment) :
    BaseDialog.DialogCloseListener<Any> {
    override fun onPositiveAction(value: Any?) {
        fragment.findNavController().navigateUp()
    }

    override fun onNegativeAction(value: Any?) {}
}
