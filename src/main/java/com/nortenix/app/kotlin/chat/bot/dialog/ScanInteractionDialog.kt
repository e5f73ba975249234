/*
 * A dialog for a scan interaction that forwards each action reported to it straight on to
 * actionCallback.
 */
package com.nortenix.app.kotlin.chat.bot.dialog

import android.content.Context
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.action.ScanAction
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.app.kotlin.chat.bot.model.interaction.ScanInteraction

class ScanInteractionDialog(
	context: Context,
	scanInteraction: ScanInteraction,
	dialogLayoutId: Int=R.layout.bot_scan_dialog
): InteractionDialog(context, scanInteraction, dialogLayoutId) {
	/**
	 * A null action is forwarded as it is, and nothing happens when actionCallback is null.
	 */
	override fun onDialogAction(
			interaction: Interaction,
			action: Action?,
			dialog: InteractionDialog
	) {
		if(action is ScanAction)actionCallback?.onDialogAction(interaction,action,dialog)
		else actionCallback?.onDialogAction(interaction,action,dialog)
	}
}
