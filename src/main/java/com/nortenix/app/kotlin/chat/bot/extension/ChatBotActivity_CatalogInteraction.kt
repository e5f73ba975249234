package com.nortenix.app.kotlin.chat.bot.extension

import com.nortenix.app.kotlin.chat.bot.dialog.InteractionDialog
import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction

// Loads the native library that implements the function below.
@Suppress("unused")
private val nativeLibraryLoaded: Unit = System.loadLibrary("dilates")

external fun BotInteractionsFragment.onCatalogAction(interaction: Interaction?, action: Action?, dialog: InteractionDialog)
