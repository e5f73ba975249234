package com.nortenix.app.kotlin.settings.emergency

import android.app.Dialog
import android.content.Context
import com.nortenix.app.R
import com.nortenix.common.dialog.BaseDialog
import lookup.StringLookup

/**
 * The layout is resolved from StringLookup.get(91) before BaseDialog is constructed. layoutFor
 * gives mtrl_calendar_year for negatives, a fixed id for zero and
 * layout_card_disabled_alert_dialog above zero.
 */
class EmergencyDebitCardDisabledDialog(context: Context, val onPositiveAction: () -> Unit) : BaseDialog(context,
        layoutFor(StringLookup.get(91))) {
    /** OK runs onPositiveAction; either button closes the dialog. */
    override fun show() {
        setOnDialogCloseListener(CloseListener(this))
        setPositiveAction(R.id.btnCardDisabledOk)
        setNegativeAction(R.id.btnCardDisabledCancel)
        super.show()
    }

    /**
     * Holds the dialog so the close handlers can reach it and its onPositiveAction.
     */
    class CloseListener(private val dialog: EmergencyDebitCardDisabledDialog) : BaseDialog.DialogCloseListener<Dialog> {
        override fun onNegativeAction(value: Dialog?) {
            value?.dismiss()
        }

        override fun onPositiveAction(value: Dialog?) {
            value?.dismiss()
            dialog.onPositiveAction()
        }
    }
}

// Chooses the dialog layout from a runtime lookup value.
private fun layoutFor(lookup: Int): Int = if (lookup>=0) if (lookup==(0)) 1198163883 else R.layout.layout_card_disabled_alert_dialog else R.layout.mtrl_calendar_year
