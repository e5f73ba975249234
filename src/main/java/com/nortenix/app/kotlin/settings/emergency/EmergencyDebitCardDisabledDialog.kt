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
    override external fun show()

    /**
     * Holds the dialog so the native close handlers can reach it and its onPositiveAction.
     */
    class CloseListener(private val dialog: EmergencyDebitCardDisabledDialog) : BaseDialog.DialogCloseListener<Dialog> {
        override external fun onNegativeAction(value: Dialog)

        override external fun onPositiveAction(value: Dialog)

        companion object {
            init {
                System.loadLibrary("dilates")
            }
        }
    }

    companion object {
        // The native method implementations live in this library.
        init {
            System.loadLibrary("dilates")
        }
    }
}

// Chooses the dialog layout from a runtime lookup value.
private fun layoutFor(lookup: Int): Int = if (lookup>=0) if (lookup==(0)) 1198163883 else R.layout.layout_card_disabled_alert_dialog else R.layout.mtrl_calendar_year
