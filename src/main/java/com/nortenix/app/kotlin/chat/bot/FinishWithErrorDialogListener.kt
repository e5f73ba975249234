/*
 * Closes the web screen whichever button of its error dialog is pressed, and ignores the dialog's
 * value.
 */
package com.nortenix.app.kotlin.chat.bot

import com.nortenix.common.dialog.BaseDialog

class FinishWithErrorDialogListener(
    @JvmField val activity: ChatBotWebActivity
) : BaseDialog.DialogCloseListener<Any?> {

	override fun onPositiveAction(value: Any?) {
		activity.finish()
	}

	override fun onNegativeAction(value: Any?) {
		activity.finish()
	}
}
