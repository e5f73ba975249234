/*
 * Mutable request fields for creating a QR payment, all of them nullable strings.
 */
package com.nortenix.app.kotlin.qrcode.data

data class CreateQRPaymentRequest(
    var branchId: String? = null,
    var amount: String? = null,
    var referenceNo: String? = null,
    var invoiceNo: String? = null,
)
