package com.nortenix.app.kotlin.chat.bot.model.api

import com.google.gson.annotations.SerializedName

/**
 * With Gson defaults, a null sessionData is left out of the JSON.
 */
data class InteractionRequest(
    @field:SerializedName("botId") val botJidLocalPart: String,
    @field:SerializedName("interactionId") val interactionId: String,
    @field:SerializedName("sessionData") val sessionData: HashMap<String, String>? = null
)
