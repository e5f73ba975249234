/*
 * Groups the fetch action string with a payment request and its OTP settings.
 */
package com.nortenix.app.kotlin.bills.data.model.response

import com.nortenix.app.common.models.PaymentRequest

data class FetchBillResponse(
    val fetchBillAction: String,
    val paymentRequest: PaymentRequest,
    val otpConfig: OTPConfig
)
