/*
 * Shows a dialog after a failed security-question answer, choosing its title, button labels and
 * primary-button callback from the error code and the remaining question count in a Result. One
 * Dialog is built at construction and reused. Each show call inflates a fresh layout into it.
 * Every button runs its callback first and then dismisses the dialog, and touches outside the
 * dialog do not close it.
 */
package com.nortenix.app.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.nortenix.app.R
import com.nortenix.app.databinding.DialogIncorrectSecurityQuestionsBinding
import com.nortenix.common.model.Result

class IncorrectSecurityQuestionsDialog(
    val context: Context,
    val onTryAgain: () -> Unit = {},
    val onTryOtherQuestion: () -> Unit,
    val onGetHelp: () -> Unit,
    val onNotNow: () -> Unit = {},
    val onCancel: () -> Unit = {}
) {
    // Made once in init and shared by every show call, so each call replaces its content view
    // rather than stacking new dialogs.
    private var dialog: Dialog

    init {
        dialog = Dialog(context)
    }

    fun show(apiResult: Result<Any>) {
        // A new binding per call means the views start with no click listeners left over from an
        // earlier call.
        val dialogBinding = DialogIncorrectSecurityQuestionsBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogBinding.root)
        dialog.setCanceledOnTouchOutside(false)

        // These defaults fit both question-count cases; the 700825 case overrides all three.
        dialogBinding.dialogTitle.text = "Incorrect Answer"
        dialogBinding.tvAttemptsCount.visibility = View.VISIBLE
        dialogBinding.btnNotNow.visibility = View.GONE


        when {
            // With count 1, the format argument is the string "1". A null error data or any other
            // count skips this case.
            apiResult.errorCode == 201096 && apiResult.norteNixErrorData?.securityQuestionCount == 1 -> {
                dialogBinding.btnPrimaryAction.text = "TRY AGAIN"
                dialogBinding.btnSecondaryAction.text = "CANCEL"
                dialogBinding.tvAttemptsCount.text = context.resources.getString(
                    R.string.questions_attempts_remaining,
                    apiResult.norteNixErrorData?.securityQuestionCount.toString()
                )
                dialogBinding.btnPrimaryAction.setOnClickListener {
                    onTryAgain()
                    dialog.dismiss()
                }
            }
            // With count 0, the primary button switches to onTryOtherQuestion instead of
            // onTryAgain.
            apiResult.errorCode == 201096 && apiResult.norteNixErrorData?.securityQuestionCount == 0 -> {
                dialogBinding.btnPrimaryAction.text = "TRY ANOTHER QUESTION"
                dialogBinding.btnSecondaryAction.text = "Cancel"
                dialogBinding.tvAttemptsCount.text = context.resources.getString(
                    R.string.questions_attempts_remaining,
                    apiResult.norteNixErrorData?.securityQuestionCount.toString()
                )
                dialogBinding.btnPrimaryAction.setOnClickListener {
                    onTryOtherQuestion()
                    dialog.dismiss()
                }
            }
            // Checks only the error code, so the question count is ignored here.
            apiResult.errorCode == 700825 -> {
                dialogBinding.dialogTitle.text = "Verification Failed"
                dialogBinding.btnPrimaryAction.text = "GET HELP"
                dialogBinding.btnNotNow.text = "Not Now"
                dialogBinding.tvAttemptsCount.visibility = View.GONE
                dialogBinding.btnNotNow.visibility = View.VISIBLE
                dialogBinding.btnSecondaryAction.visibility = View.GONE

                dialogBinding.btnPrimaryAction.setOnClickListener {
                    onGetHelp()
                    dialog.dismiss()
                }

                dialogBinding.btnNotNow.setOnClickListener {
                    onNotNow()
                    dialog.dismiss()
                }
            }
        }
        // Found through the dialog rather than the binding; it is the same view once
        // setContentView has run. It is wired whichever case matched, even when hidden in the
        // 700825 case.
        dialog.findViewById<Button>(R.id.btnSecondaryAction).setOnClickListener {
            onCancel()
            dialog.dismiss()
        }
        dialog.show()
    }
}
