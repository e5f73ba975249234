/*
 * Handles the cancel button of a RemoveMonthlyLimitDialog by running its cancel callback and then
 * dismissing the dialog.
 */
package com.nortenix.debitcard.utils.dialog

import android.view.View

class CancelClickListener(private val dialog: RemoveMonthlyLimitDialog): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.onCancelClick()
        dialog.dialog.dismiss()
    }
}
