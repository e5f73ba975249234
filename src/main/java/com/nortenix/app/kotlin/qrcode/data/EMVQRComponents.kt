/*
 * Parses an EMV-style QR payload string in its constructor by walking consecutive tag/length/value
 * records and copying recognised root tags into nullable public fields. Unrecognised tags are
 * skipped, and integer fields stay null when their value cannot be parsed. Parsing stops silently
 * at the first malformed length or truncated record, keeping whatever was read so far.
 */
package com.nortenix.app.kotlin.qrcode.data

open class EMVQRComponents(emvQRString: String) {

    var emvVersion00: Int? = null
    var qrType01: Int? = null
    var rfuComponent26: String? = null
    var additionalData62: String? = null
    var currency53: Int? = null
    var merchantName59: String? = null
    var crcChecksum63: String? = null
    var amount54: Double? = null
    /**
     * Read position in the payload; it is advanced only inside init, so it ends at the first
     * character not consumed.
     */
    private var index: Int = 0

    init {
        // Walks the tag(2) / length(2) / value(length) records of the payload
        while (index + 4 <= emvQRString.length) {
            val tag = emvQRString.substring(index, index + 2)
            println("Tag = $tag")

            val length = emvQRString.substring(index + 2, index + 4)
            println("Length = $length")

            // A non-numeric length such as "0A" ends parsing instead of throwing.
            val valueLength = length.toIntOrNull() ?: break
            // Guards the substring bounds: at index 10 in a 20-character string, at most 6 value
            // characters remain, so a length of 07 stops the loop.
            if (valueLength < 0 || valueLength > emvQRString.length - index - 4) break

            val value =
                emvQRString.substring(index + 4, index + 4 + valueLength)
            println("Value = $value")
            println("------")

            // Tag 61 and any unlisted tag match no branch, so they are skipped; a repeated tag
            // overwrites the earlier value.
            when (tag) {
                EMVQRRootTag.QR_VERSION_00 -> emvVersion00 = value.toIntOrNull()

                EMVQRRootTag.QR_TYPE_01 -> qrType01 = value.toIntOrNull()

                EMVQRRootTag.PAYMENT_TEMPLATE_26 -> rfuComponent26 = value

                EMVQRRootTag.ADDITIONAL_DATA_62 -> additionalData62 = value

                EMVQRRootTag.CURRENCY_TYPE_53 -> currency53 = value.toIntOrNull()

                EMVQRRootTag.MERCHANT_NAME_59 -> merchantName59 = value

                EMVQRRootTag.QR_CRC_CHECKSUM_63 -> crcChecksum63 = value

                // An unparsable amount becomes 0.0 rather than null, unlike the integer fields.
                EMVQRRootTag.TRANSACTION_AMOUNT_54 -> amount54 =
                    try {
                        value.toDouble()
                    } catch (e: Throwable) {
                        0.0
                    }
            }

            // Skips the whole record: "5902AB" read at index 0 consumes 4 + 2 = 6 characters.
            index += 4 + valueLength
        }
    }

    /**
     * Multi-line dump of the parsed fields; the read index is left out.
     */
    override fun toString(): String = """EMVQRComponents(
emvVersion00=$emvVersion00,
qrType01=$qrType01,
rfuComponent26=$rfuComponent26,
additionalData62=$additionalData62,
currency53=$currency53,
merchantName59=$merchantName59,
crcChecksum63=$crcChecksum63,
amount54=$amount54
)"""
}
