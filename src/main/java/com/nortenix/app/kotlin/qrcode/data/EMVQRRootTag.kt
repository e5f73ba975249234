package com.nortenix.app.kotlin.qrcode.data

/**
 * EMVQRComponents compares each two-character tag with these values. QR_TYPE_CONSUMER_61 has no
 * branch there, so a 61 record is skipped.
 */
object EMVQRRootTag {

    /**
     * Root position:00, QR version.
     */
    const val QR_VERSION_00: String = "00"

    /**
     * Root position:01, QR type.
     */
    const val QR_TYPE_01: String = "01"

    /**
     * Root position:26, payment template.
     */
    const val PAYMENT_TEMPLATE_26: String = "26"

    /**
     * Root position:53, currency code.
     */
    const val CURRENCY_TYPE_53: String = "53"

    /**
     * Root position:54, transaction amount.
     */
    const val TRANSACTION_AMOUNT_54: String = "54"

    /**
     * Root position:59, merchant name.
     */
    const val MERCHANT_NAME_59: String = "59"

    /**
     * Root position:61, consumer QR type.
     */
    const val QR_TYPE_CONSUMER_61: String = "61"

    /**
     * Root position:62, additional data.
     */
    const val ADDITIONAL_DATA_62: String = "62"

    /**
     * Root position:63, checksum of the payload.
     */
    const val QR_CRC_CHECKSUM_63: String = "63"
}
