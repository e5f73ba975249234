package com.nortenix.app.common.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The payment token the MPIN check hands back, kept as JSON under "payment_token".
 */
data class PaymentToken(

    @Expose @SerializedName("token") val token: String?
)
