/*
 * Turns scanned QR text into an action and builds consumer QR and barcode images from a token.
 * parse first treats the text as a Base64 consumer payload and falls back to merchant parsing when
 * any step of that throws. generateConsumerQRString writes the consumer payload in the same
 * tag-length-value layout that extractConsumerQRData reads back, so the two must change together.
 */
package com.nortenix.app.kotlin.qrcode.data

import android.content.Context
import android.graphics.Bitmap
import com.nortenix.common.MyBase64
import com.nortenix.common.model.Result
import timber.log.Timber

class QRRepository(private val context: Context) {

    /**
     * Base64 or hex errors, or a null consumer result hitting !!, all move control to the catch
     * block. So the merchant path runs for any text that is not a readable consumer payload.
     */
    fun parse(qrCodeData: String): Result<BaseQRAction> {
        Timber.v("qrCodeData (%s) --> %s", qrCodeData.length, qrCodeData)
        return try {
            val bytes = MyBase64.Decoder.RFC4648.decode(qrCodeData)
            val hex = bytes.toHexString()
            Timber.v("bytes to hex (%s) --> %s", hex.length, hex)
            val ascii = hex.hexToAscii()
            Timber.v("hex to ascii (%s) --> %s", ascii.length, ascii)
            val dataToReturn = this.extractConsumerQRData(ascii)!!
            val action = QRAction.ShowConsumerProfile(dataToReturn)
            Result(true, action, null)
        } catch (exception: Exception) {
            Timber.d(exception)
            val qrData = extractMerchantData(qrCodeData) ?: return Result(false, null, "Invalid QR format")
            // An amount picks a payment request even when a currency is also set; a currency alone
            // picks direct pay; neither shows the profile.
            val dataToReturn = if (qrData.amount54 != null) {
                QRAction.MerchantPaymentRequestAction(qrData)
            } else if (qrData.currency53 != null) {
                QRAction.MerchantDirectPayAction(qrData)
            } else {
                QRAction.ShowMerchantProfileAction(qrData)
            }
            Result(true, dataToReturn, null)
        }
    }

    /**
     * Catches Throwable, so any malformed tag run in MerchantQRData's constructor becomes null and
     * parse reports "Invalid QR format".
     */
    private fun extractMerchantData(qrCodeData: String): MerchantQRData? {
        return try {
            MerchantQRData(qrCodeData).also {
                Timber.d("$it")
            }
        } catch (exception: Throwable) {
            Timber.d(exception)
            null
        }
    }

    private fun extractConsumerQRData(qrCodeData: String): ConsumerQRData? {
        return try {
            // Reads the 9F19 value nested inside tag 61; for a payload from
            // generateConsumerQRString this is the token field.
            val token = qrCodeData.extractQRValueSub("61", "9F19")
            if (token.isNullOrEmpty()) {
                return null
            }
            ConsumerQRData(
                token = token
            )
        } catch (exception: Throwable) {
            Timber.d(exception)
            null
        }
    }

    fun generateConsumerQR(token: String): Bitmap? {
        // The string builder always returns a string here, so a null result comes from
        // encodeAsBitmap rejecting the payload.
        val payload = generateConsumerQRString(token)!!
        return context.encodeAsBitmap(payload)
    }

    private fun generateConsumerQRString(token: String): String? {
        val validFormatAndVersion = "01"
        val mobileReference = "NORTENIX"

        val sb = StringBuilder()
        // Lengths are fixed decimal strings read by extractQRValue. "46" covers the 26 characters
        // before the token plus 20 token characters, so a token of up to 20 characters
        // round-trips whole.
        sb.append("85")
            .append("05")
            .append("CPV")
            .append(validFormatAndVersion)
        sb.append("61")
            .append("46")
            .append("4F")
            .append("08")
            .append(mobileReference)
        sb.append("9F08")
            .append("02")
            .append("01")
        sb.append("9F19")
            .append("20")
            .append(token)
        val payload = sb.toString()
        // Hex-encoding and then decoding gives back the payload's bytes; parse reverses this with
        // Base64 decode, hex, then one char per byte.
        val hex = payload.toByteArray().toHexString()
        val base64 = MyBase64.Encoder.RFC4648.encodeToString(hex.decodeToByteArray())

        // Only lengths are logged, the values carry the consumer token
        Timber.v("input token ( %s )", token.length)
        Timber.v("hex payload ( %s )", hex.length)
        Timber.v("base64 payload ( %s )", base64.length)
        Timber.v("payload ( %s )", payload.length)

        return base64
    }

    fun generateConsumerBarCode(token: String) = context.generateConsumerBarCode(token)
}
