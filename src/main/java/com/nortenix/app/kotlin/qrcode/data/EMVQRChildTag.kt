package com.nortenix.app.kotlin.qrcode.data

/**
 * TOKEN_CONSUMER_QR_ID has four characters, unlike the two-character IDs above.
 */
object EMVQRChildTag {

    const val TEMPLATE_ID_00: String = "00"

    const val AQUIRER_ID_01: String = "01"

    const val MONGO_ID_02: String = "02"

    const val POS_TERMINAL_ID_07: String = "07"

    /**
     * Consumer QR token. Its type is string
     */
    const val TOKEN_CONSUMER_QR_ID: String = "9F19"
}
