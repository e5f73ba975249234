package com.nortenix.app.kotlin.chat.bot.model.api.authentication

import com.google.gson.annotations.SerializedName

/**
 * Maps nortenix_id and nortenix_username onto the shared userId and userName; timestamp stays a raw
 * string.
 */
data class MerchantNorteNixUserDetails(
        @SerializedName("nortenix_id")
        override val userId : String? = null,
        @SerializedName("nortenix_username")
        override val userName : String? = null,
        @SerializedName("timestamp")
        val timestamp : String? = null
) : BaseMerchantUserDetails()
