/*
 * Mutable holder that pairs a consumer QR token with a user entity ID.
 */
package com.nortenix.app.kotlin.qrcode.data

data class ConsumerQRData(

    var token: String? = null,
    var userEntityID: String? = null
)
