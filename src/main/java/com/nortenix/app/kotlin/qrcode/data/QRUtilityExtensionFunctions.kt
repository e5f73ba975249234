/*
 * Helpers for the QR flow: textual tag lookup, hex and byte conversions that the repository uses
 * in matching pairs, and ZXing rendering of a QR code or a CODE_128 barcode. Both renderers
 * produce black-on-transparent bitmaps sized from dimension resources times the system display
 * density.
 */
package com.nortenix.app.kotlin.qrcode.data

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.nortenix.app.R

/**
 * Finds the first textual occurrence of tag, reads the next length characters as a decimal count
 * and returns that many characters after them, so the result is never null. If tag is absent,
 * reading starts at the string's beginning, and a non-numeric length throws NumberFormatException.
 */
fun String.extractQRValue(tag: String, length: Int = 2): String? {
    this.substringAfter(tag)
        .let { substring ->
            val lengthOfLengthTag = substring.take(length)
            val value = substring.substringAfter(lengthOfLengthTag).take(lengthOfLengthTag.toInt())
            return value
        }
}

/**
 * Example: "61109F1906ABCDEF" gives "9F1906ABCD" for tag 61, then "ABCD" for 9F19, because the
 * outer length cut off the last two characters.
 */
fun String.extractQRValueSub(tag: String, subTag: String, lengthTag: Int = 2, lengthSubTag: Int = 2): String? {
    return this.extractQRValue(tag, lengthTag)
        ?.extractQRValue(subTag, lengthSubTag)
}

fun String.decodeToByteArray(): ByteArray {
    // An odd length throws IllegalArgumentException; each pair becomes one byte, e.g. "ff" gives
    // 255, stored as -1.
    require(length % 2 != 1) { "Invalid hexadecimal String supplied." }
    val bytes = ByteArray(length / 2)
    for (i in 0 until length step 2) {
        val index = i / 2
        bytes[index] = "${this[i]}${this[i + 1]}".hexToByte()
    }
    return bytes
}

private fun String.hexToByte(): Byte {
    return ((this[0].toDigit() shl 4) + this[1].toDigit()).toByte()
}

private fun Char.toDigit(): Int {
    return Character.digit(this, 16).also {
        require(it != -1) { "Invalid Hexadecimal Character: $this" }
    }
}

/**
 * Two lowercase digits per byte; negative bytes print as unsigned, so -1 gives "ff".
 */
fun ByteArray.toHexString() = joinToString("") { "%02x".format(it) }

fun String.hexToAscii(): String {
    val sb = StringBuilder("")
    for (i in 0 until this.length step 2) {
        val hexToCharConverter = this.substring(i, i + 2)
        // Each pair becomes a char with code 0 to 255; an odd-length string throws from substring
        // on its last pair.
        sb.append(hexToCharConverter.toInt(16).toChar())
    }
    return sb.toString()
}

/**
 * @param str The payload to encode
 * @return A newly generated Bitmap, or null if the payload can't be encoded
 */
fun Context.encodeAsBitmap(str: String): Bitmap? {
    // Encode the payload into a BitMatrix
    val width = (resources.getDimension(R.dimen._250sdp).toInt() * Resources.getSystem().displayMetrics.density).toInt()
    val height = (resources.getDimension(R.dimen._250sdp).toInt() * Resources.getSystem().displayMetrics.density).toInt()
    // Only IllegalArgumentException from the writer is turned into a null bitmap here.
    val bitmatrix: BitMatrix = try {
        MultiFormatWriter().encode(
            str,
            BarcodeFormat.QR_CODE,
            width,
            height,
            null
        )
    } catch (e: IllegalArgumentException) {
        return null
    }
    val matrixWidth = bitmatrix.width
    val matrixHeight = bitmatrix.height

    // Store the pixels from the BitMatrix
    val pixels = IntArray(matrixWidth * matrixHeight)
    for (y in 0 until matrixHeight) {
        val offset = y * matrixWidth
        for (x in 0 until matrixWidth) {
            // Row-major layout: pixel (x, y) sits at y * matrixWidth + x, which matches setPixels
            // with stride matrixWidth.
            pixels[offset + x] = if (bitmatrix[x, y]) Color.BLACK else Color.TRANSPARENT
        }
    }

    // Generate the bitmap
    val qrBitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)
    qrBitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)
    return qrBitmap
}

fun Context.generateConsumerBarCode(str: String?): Bitmap? {
    str ?: return null

    val width = (resources.getDimension(R.dimen._250sdp).toInt() * Resources.getSystem().displayMetrics.density).toInt()
    val height = (resources.getDimension(R.dimen._80sdp).toInt() * Resources.getSystem().displayMetrics.density).toInt()
    val result: BitMatrix = MultiFormatWriter().encode(
        str,
        BarcodeFormat.CODE_128,
        width,
        height,
        null
    )

    // The bitmap takes the requested size rather than the matrix size and is filled one pixel call
    // at a time.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    for (i in 0 until width) {
        for (j in 0 until height) {
            bitmap.setPixel(i, j, if (result[i, j]) Color.BLACK else Color.TRANSPARENT)
        }
    }
    return bitmap
}
