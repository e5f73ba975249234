package com.nortenix.app.kotlin.chat.bot

import com.nortenix.common.dialog.BaseDialog

/**
 * Holds the activity so either dialog action can act on it. The value passed in is untyped and may
 * be null.
 */
class FinishWithErrorDialogListener(
    @JvmField val activity: ChatBotWebActivity
) : BaseDialog.DialogCloseListener<Any?> {

	external override fun onPositiveAction(value: Any?)

	external override fun onNegativeAction(value: Any?)

	companion object {
		init {
			// Loads the native implementations of the external members
			System.loadLibrary("dilates")
		}
	}
}
