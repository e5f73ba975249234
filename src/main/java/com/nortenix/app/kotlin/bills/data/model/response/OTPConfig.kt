/*
 * Holds the OTP length, which is 4 when the constructor omits it.
 */
package com.nortenix.app.kotlin.bills.data.model.response

data class OTPConfig(
    val otpLength: Int = 4
)
