/*
 * Holds the OK and cancel callbacks and the description text alongside a plain Dialog created for
 * the given context.
 */
package com.nortenix.debitcard.utils.dialog

import android.app.Dialog
import android.content.Context

class RemoveMonthlyLimitDialog(
    context: Context,
    val onOkClick: () -> Unit,
    val onCancelClick: () -> Unit,
    val descriptionText: String
) {
    var dialog: Dialog
    init {
        dialog = Dialog(context)
    }
}
