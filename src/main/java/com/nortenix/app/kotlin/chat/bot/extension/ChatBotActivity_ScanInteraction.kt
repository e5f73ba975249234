/*
 * Handles actions from a scan interaction's dialog in the fragment: a scan launches the QR scanner
 * through the activity, and a submit posts the interaction's data.
 */
package com.nortenix.app.kotlin.chat.bot.extension

import android.content.Intent
import com.nortenix.app.kotlin.chat.bot.dialog.InteractionDialog
import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.action.ScanAction
import com.nortenix.app.kotlin.chat.bot.model.action.SubmitAction
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.app.kotlin.qrcode.ui.QRScanActivity

/**
 * Scan opens the scanner, whose result (request code 5040) posts the interaction; submit posts it
 * at once.
 */
fun BotInteractionsFragment.onScanAction(
    interaction: Interaction, action: Action?, dialog: InteractionDialog
) {
    // The scanner is started on the activity, so its result reaches the activity's
    // onActivityResult. With no activity, or with any other action, nothing happens.
    when (action) {
        is ScanAction -> chatBotActivity?.startActivityForResult(Intent(requireContext(), QRScanActivity::class.java), 5040)
        is SubmitAction -> postInteractionData(interaction, dialog)
    }
}
