/*
 * Gson response holding the NorteNix and merchant user lists; either list is null when its JSON
 * key is absent.
 */
package com.nortenix.app.kotlin.chat.bot.model.api.authentication

import com.google.gson.annotations.SerializedName

data class LinkedAccountResponse(
        @SerializedName("nortenix_user_list")
        val merchantNorteNixUserList : List<MerchantNorteNixUserDetails>? = null,
        @SerializedName("merchant_user_list")
        val merchantUserList : List<MerchantUserDetails>? = null
)
