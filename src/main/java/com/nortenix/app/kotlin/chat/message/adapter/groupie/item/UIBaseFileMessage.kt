/*
 * Wraps a file message with the file details kept as loose values on the stored message, filling
 * each field only when its key is present and otherwise keeping the defaults. formattedSize then
 * turns the byte count into a short label in the largest fitting unit.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item

import co.weldania.core.dao.Message
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.UITextMessage
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

open class UIBaseFileMessage(bMessage: Message) : UITextMessage(bMessage) {
    var size: Int? = null
    var mimeType: String? = null
    var uploadProgress: Int = 0
    var downloadProgress: Int = 0
    var messageDownloadInProgress: Boolean = false
    var localPath: String? = null
    var extension: String = ".file"

    init {
        (bMessage.valueForKey("local-path"))?.let {
            localPath = it as String
        }
        (bMessage.valueForKey("file-ext"))?.let {
            // A stored "pdf" becomes ".pdf"; with no key the extension stays ".file".
            extension = "." + it
        }
        (bMessage.valueForKey("file-size"))?.let {
            // Values go through toString, so a number or a numeric string both work; anything
            // non-numeric throws and stops construction.
            size = it.toString().toInt()
        }
        (bMessage.valueForKey("mime-type"))?.let {
            mimeType = it as String
        }
        (bMessage.valueForKey("message-download-in-progress"))?.let {
            // Only text equal to "true", ignoring case, gives true.
            messageDownloadInProgress = it.toString().toBoolean()
        }
        (bMessage.valueForKey("upload-progress"))?.let {
            uploadProgress = it.toString().toInt()
        }
        (bMessage.valueForKey("download-progress"))?.let {
            downloadProgress = it.toString().toInt()
        }
    }

    companion object {
        fun convert(bMessage: Message): UIBaseFileMessage {
            return UIBaseFileMessage(bMessage)
        }

        fun getTransitionName(messageID: Long): String {
            return "transition_$messageID"
        }
    }

    val formattedSize: String?
        get() {
            if (size == null) return null
            val kilo = size!!.toDouble() / 1024.00
            val mega = kilo / 1024.00
            val gigs = mega / 1024.00
            val teras = gigs / 1024.00
            // Locale.US keeps the decimal separator a dot on every device.
            val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
            // The largest unit above 1 wins: 1536 bytes gives kilo 1.5 and "1.50 KB", while
            // exactly 1024 gives kilo 1.0 and falls through to "1024.00 Bytes".
            return when {
                teras > 1 -> decimalFormat.format(teras) + " TB"
                gigs > 1 -> decimalFormat.format(gigs) + " GB"
                mega > 1 -> decimalFormat.format(mega) + " MB"
                kilo > 1 -> decimalFormat.format(kilo) + " KB"
                else -> decimalFormat.format(size!!) + " Bytes"
            }
        }
}
