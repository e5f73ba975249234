package com.nortenix.app.kotlin.chat.bot.model.api

import com.google.gson.annotations.SerializedName

/**
 * Open so that WebInteractionData can override these properties.
 */
open class InteractionData(
    @field:SerializedName("botId") open val botEntityId: String,
    @field:SerializedName("interactionId") open val interactionId: String,
    @field:SerializedName("sessionData") open val sessionData: HashMap<String, String>
)
