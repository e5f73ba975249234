/*
 * When the bound view is clicked, runs the dialog's OK callback and then dismisses its dialog.
 */
package com.nortenix.common.dialog

import android.view.View

class CardOrderedSuccessDialogOkClickListener(
    private val cardDialog: CardOrderedSuccessDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        cardDialog.onOkClick.invoke()
        cardDialog.dialog.dismiss()
    }
}
