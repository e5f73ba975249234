package com.nortenix.app.common.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.nortenix.common.api.ChatProfile

/**
 * The consumer a scanned consumer QR's token stands for: its chat profiles name the user to open.
 */
data class QrConsumerResponse(

    @Expose @SerializedName("chatProfiles") var chatProfiles: List<ChatProfile>? = null
)
