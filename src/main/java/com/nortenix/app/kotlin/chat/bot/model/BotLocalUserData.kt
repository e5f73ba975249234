package com.nortenix.app.kotlin.chat.bot.model

//This is the scheme of the chatbot information saved in the device
data class BotLocalUserData(
        val recentRefNumList: ArrayList<String>? = null
)
