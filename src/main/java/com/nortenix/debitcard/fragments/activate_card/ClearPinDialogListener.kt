/*
 * Handles the PIN-mismatch error dialog: whichever button is pressed, the PIN field is cleared and
 * navigation goes up one destination.
 */
package com.nortenix.debitcard.fragments.activate_card

import androidx.navigation.fragment.findNavController
import com.nortenix.common.dialog.BaseDialog

internal class ClearPinDialogListener(private val fragment: ConfirmPINFragment) : BaseDialog.DialogCloseListener<Any> {
    override fun onPositiveAction(value: Any?) {
        fragment.binding.pinView.setText("")
        fragment.findNavController().navigateUp()
    }

    override fun onNegativeAction(value: Any?) {
        fragment.binding.pinView.setText("")
        fragment.findNavController().navigateUp()
    }
}
