/*
 * A two-button confirmation dialog that runs a caller-supplied action for OK or Cancel and then
 * dismisses itself. The setters return the dialog so they can be chained before show().
 */
package com.nortenix.app.kotlin.chat.bot.dialog

import android.widget.Button
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.common.dialog.BaseDialog

class TerminationConfirmationDialog(
		val activity: ChatBotActivity,
		dialogLayoutId: Int=R.layout.bot_close_interaction_dialog,
		dialogTheme: Int=R.style.AppInteractionDialogDialogTheme
) : BaseDialog(activity,dialogLayoutId){

	/**
	 * No-op defaults let show() work even when a setter is never called.
	 */
	private var positiveAction: BaseDialog.() -> Unit={}
	private var negativeAction:BaseDialog.()->Unit={}

	fun setNegativeAction(action: BaseDialog.()->Unit)= apply{
		negativeAction=action
	}

	fun setPositiveAction(action: BaseDialog.()->Unit)=apply {
		positiveAction=action
	}
	override fun show() {
		val okButton=dialog.findViewById<Button>(R.id.buttonOk)
		// The action runs before dismissal, so it can still use the dialog.
		okButton.setOnClickListener{
			this.positiveAction(this)
			dialog.dismiss()
		}
		dialog.findViewById<Button>(R.id.buttonCancel).setOnClickListener {
			this.negativeAction(this)
			dialog.dismiss()
		}
		super.show()
	}
}
