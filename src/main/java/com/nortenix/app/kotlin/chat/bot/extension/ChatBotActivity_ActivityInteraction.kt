package com.nortenix.app.kotlin.chat.bot.extension

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.interaction.DirectPayActivityInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.app.kotlin.chat.bot.model.interaction.OneLinkDirectPayActivityInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.PartialPayActivityInteraction

// Loads the native library that implements the functions below.
@Suppress("unused")
private val nativeLibraryLoaded: Unit = System.loadLibrary("dilates")

external fun start1LinkMerchantDirectPayActivity(chatBot: ChatBot?, activity: ChatBotActivity, interaction: OneLinkDirectPayActivityInteraction?)
external fun startMerchantDirectPayActivity(chatBot: ChatBot?, activity: ChatBotActivity, interaction: DirectPayActivityInteraction?)
external fun startMerchantExternalURLActivity(chatBot: ChatBot?, activity: ChatBotActivity, interaction: Interaction?)
external fun startMerchantPartialPayActivity(chatBot: ChatBot?, activity: ChatBotActivity, interaction: PartialPayActivityInteraction?)
