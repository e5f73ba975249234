/*
 * Runs the view-receipt callback and then dismisses the dialog, so the callback executes while the
 * dialog is still showing.
 */
package com.nortenix.common.dialog

import android.view.View

class CardOrderedSuccessDialogViewReceiptClickListener(
    private val cardDialog: CardOrderedSuccessDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        cardDialog.onViewReceiptClick.invoke()
        cardDialog.dialog.dismiss()
    }
}
