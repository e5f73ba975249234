/*
 * Closes the host activity with RESULT_OK when the dialog's positive button is pressed, returning
 * the request's card type and an "ACTIVE" status as extras; the negative action does nothing.
 */
package com.nortenix.debitcard.fragments.activate_card

import android.app.Activity
import android.content.Intent
import com.nortenix.common.dialog.BaseDialog

internal class ActivateDialogCloseListener(
    private val fragment: ConfirmPINFragment
) : BaseDialog.DialogCloseListener<Any> {
    override fun onPositiveAction(value: Any?) {
        fragment.debitCardViewModel.run {
            fragment.closeCurrentActivity(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("cardType", fragment.debitCardActivateRequest?.cardType)
                    putExtra("cardStatus", "ACTIVE")
                }
            )
        }
    }

    override fun onNegativeAction(value: Any?) {}
}
