/*
 * Immutable request holding one non-null user bar code string.
 */
package com.nortenix.app.kotlin.qrcode.data

data class GetConsumerIdByTokenRequest(
    val userBarCode: String
)
