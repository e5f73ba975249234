/*
 * Handles the close of a card-limit dialog: the positive action returns the card's type and status
 * with RESULT_OK, and the negative action does nothing.
 */
package com.nortenix.debitcard.fragments.card_management

import android.app.Activity
import android.content.Intent
import com.nortenix.common.dialog.BaseDialog

internal class CardLimitDialogCloseListener(private val fragment: MonthlyCardLimitFragment) : BaseDialog.DialogCloseListener<Any> {

    override fun onPositiveAction(value: Any?) {
        val intent = Intent()
        // The safe calls put null extras when the fragment's debitCard is null.
        intent.putExtra("cardType", fragment.debitCard?.cardtype)
        intent.putExtra("cardStatus", fragment.debitCard?.cardstatus)
        fragment.closeCurrentActivity(Activity.RESULT_OK, intent)
    }

    override fun onNegativeAction(value: Any?) {}
}
