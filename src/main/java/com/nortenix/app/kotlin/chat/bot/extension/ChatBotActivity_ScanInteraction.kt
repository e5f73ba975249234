package com.nortenix.app.kotlin.chat.bot.extension

import com.nortenix.app.kotlin.chat.bot.dialog.InteractionDialog
import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction

// Loads the native library that implements the external functions of this file.
private val nativeLibraryLoaded: Unit = System.loadLibrary("dilates")

/**
 * The receiver is the fragment, not ChatBotActivity; the library loads when this file's top-level
 * initializer first runs.
 */
external fun BotInteractionsFragment.onScanAction(
    interaction: Interaction, action: Action?, dialog: InteractionDialog
)
