/*
 * Connects the creation summary screen to the view model's chip-in creation state. A progress
 * state shows the progress dialog. A success event is handled once: it hides the dialog, then
 * either shows a success alert or passes the result to handleErrors.
 */
package com.nortenix.app.kotlin.chip.extensions

import android.app.Activity
import com.nortenix.app.R
import com.nortenix.app.kotlin.chip.ChipInCreationSummaryActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.reObserve

fun ChipInCreationSummaryActivity.setupApis() {

    chipInViewModel.createChipIn.reObserve(this) {
        if (it.showProgress) {
            showProgressDialog()
        } else {
            // The consumed check stops an event that has already been handled from showing the
            // alert again when the state is emitted a second time. A null or consumed event leaves
            // the progress dialog as it is.
            if (it.showSuccess != null && !it.showSuccess.consumed) {
                hideProgressDialog()
                it.showSuccess.consume()?.let { result ->
                    if (result.success && !result.data.isNullOrBlank()) {
                        showAlertMessageDialogWithCustomImage(
                            AlertType.Success,
                            getString(R.string.chip_dialog_title),
                            getString(R.string.chip_dialog_message, chipInCreationRequest?.title),
                            R.drawable.ic_chipin_icon_green,
                            object : BaseDialog.DialogCloseListener<Any?> {
                                // Only the positive action closes the screen, and it hands
                                // RESULT_OK back to the caller. The negative action does nothing.
                                override fun onPositiveAction(value: Any?) {
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }

                                override fun onNegativeAction(value: Any?) {
                                }

                            })
                    } else {
                        handleErrors(result)
                    }
                }
            }
        }
    }
}
