package com.nortenix.app.payment.request.models

import com.google.gson.annotations.SerializedName

/**
 * This data class contains the biometric OTP
 */
data class UnblockPin(@SerializedName("otpBiometric") val otp: String)
