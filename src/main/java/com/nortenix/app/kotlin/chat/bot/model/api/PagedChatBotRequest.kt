package com.nortenix.app.kotlin.chat.bot.model.api

import com.google.gson.annotations.SerializedName

/**
 * With Gson defaults, null paging fields and searchingParam are omitted.
 */
data class PagedChatBotRequest(
    @SerializedName("botId") val botEntityId: String?,
    @SerializedName("pageNumber") val pageNumber: Int?,
    @SerializedName("pageSize") val pageSize: Int?,
    @SerializedName("isWelcomeRequired") val isWelcomeRequired: Boolean = false,
    @SerializedName("searchingParam") val searchingParam: String? = null,
    @SerializedName("mergeUnreadCount") val mergeUnreadCount: Boolean = false
)
