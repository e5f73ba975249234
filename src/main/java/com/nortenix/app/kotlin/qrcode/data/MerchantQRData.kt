/*
 * Parses a merchant QR string. The parent class is built from the raw string first. This class's
 * init block then walks two of the parent's nullable fields, rfuComponent26 and additionalData62,
 * as runs of two-digit tag, two-digit decimal length and value, and copies selected tags into its
 * own fields. Unmapped tags are skipped. A malformed run throws from substring or toInt during
 * construction, so callers must catch.
 */
package com.nortenix.app.kotlin.qrcode.data

data class MerchantQRData(
    val emvQRString: String
) : EMVQRComponents(emvQRString) {
    var identifier00: String? = null
    var issuer01: String? = null
    var branchId02: String? = null
    var refrenceNo02: String? = null
    var invoiceNo02: String? = null
    /**
     * Shared cursor for both loops; it must be declared above init because property initializers
     * and init blocks run in textual order.
     */
    private var index = 0

    init {
        while (index < rfuComponent26?.length ?: 0) {
            val tag = rfuComponent26!!.substring(index, index + 2)
            println("RFU Tag = $tag")
            val length = rfuComponent26!!.substring(index + 2, index + 4)
            println("RFU Length = $length")
            // Example: at index 0 of "0003ABC", tag is "00", length "03", value "ABC", and index
            // then advances by 4 + 3 = 7.
            val value = rfuComponent26!!.substring(index + 4, (index + 4) + length.toInt())
            println("RFU Value = $value")
            println("------")

            when (tag) {
                "00" -> identifier00 = value
                "01" -> issuer01 = value
                "02" -> branchId02 = value
            }

            index += 4 + length.toInt()
        }

        // Reset so the second loop starts at the beginning of additionalData62 rather than where
        // the first loop stopped.
        index = 0

        while (index < additionalData62?.length ?: 0) {
            val tag = additionalData62!!.substring(index, index + 2)
            println("AD Tag = $tag")
            val length = additionalData62!!.substring(index + 2, index + 4)
            println("AD Length = $length")
            val value = additionalData62!!.substring(index + 4, (index + 4) + length.toInt())
            println("AD Value = $value")
            println("------")

            when (tag) {
                "01" -> invoiceNo02 = value
                "07" -> refrenceNo02 = value
            }
            index += 4 + length.toInt()
        }
    }

    override fun toString(): String {
        return super.toString() + "MerchantQRData(\n" +
            "identifier00=$identifier00,\n" +
            "issuer01=$issuer01,\n" +
            "branchId02=$branchId02,\n" +
            "refrenceNo02=$refrenceNo02,\n" +
            "invoiceNo02=$invoiceNo02\n" +
            ")"
    }
}
