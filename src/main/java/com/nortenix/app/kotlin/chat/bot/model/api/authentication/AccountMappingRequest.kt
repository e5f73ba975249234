/*
 * Gson-serialized request body for account-mapping calls. It carries bot, merchant user and
 * NorteNix identity under the JSON names botId, merchantUserId, nortenixId and nortenixUserName,
 * plus an optional code and a subAction string.
 */
package com.nortenix.app.kotlin.chat.bot.model.api.authentication

import com.google.gson.annotations.SerializedName

data class AccountMappingRequest(
        @SerializedName("botId")
        val botEntityId: String?,
        @SerializedName("merchantUserId")
        val merchantUserId: String?,
        @SerializedName("nortenixId")
        val nortenixId: String?,
        @SerializedName("nortenixUserName")
        val nortenixUserName: String?,
        @SerializedName("code")
        val otpCode: String? = null,
        @SerializedName("subAction")
        val subAction: String?
) {

    /**
     * Leaves both nortenixUserName and otpCode null; only the primary constructor can set them.
     */
    constructor(botEntityId : String?, merchantUserId: String?, nortenixId: String?, subAction : String?)
            : this(botEntityId, merchantUserId, nortenixId, null, null, subAction)

    /**
     * Candidate values for subAction. The field is a plain String, so this class neither checks
     * nor rejects a value outside this set.
     */
    companion object {
        const val ACTION_GET_MERCHANT_USERS = "getMerchantUsers"
        const val ACTION_LINK_USER = "linkUser"
        const val ACTION_VERIFY_OTP = "authUser"
        const val ACTION_GET_MERCHANT_NORTENIX_USERS = "getNortenixMerchantUsers"
        const val ACTION_UNLINK_USER = "unlinkUser"
        const val ACTION_SWITCH_USER = "swithUser"
    }

}
