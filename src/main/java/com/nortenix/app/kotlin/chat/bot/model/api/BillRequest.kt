/*
 * Bill request body for Gson, where some JSON keys differ from the property names: botJidLocalPart
 * is sent as botId and consumerId as consumerNumber.
 */
package com.nortenix.app.kotlin.chat.bot.model.api

import com.google.gson.annotations.SerializedName

data class BillRequest(
    @SerializedName("botId")
    val botJidLocalPart: String,
    @SerializedName("paymentRequestId")
    val paymentRequestId: String? = null,
    @SerializedName("consumerNumber")
    val consumerId: String? = null,
    @SerializedName("billSubscribed")
    val billSubscribed: Boolean? = null,
    @SerializedName("alias")
    val alias: String? = null
)
