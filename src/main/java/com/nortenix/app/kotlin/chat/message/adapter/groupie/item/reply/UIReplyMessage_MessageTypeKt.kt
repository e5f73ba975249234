/*
 * Builds the quoted preview that a reply bubble shows for the message being answered, as extension
 * functions that write fields on a UIReplyMessage in place. initForMessageTypeReply reads the
 * stored "replyMessageType" meta value of the replied-to message and hands it to the matching
 * per-type initializer. Each initializer converts the raw Message through that type's UI item
 * convert, then sets replyToMessageIconResId, replyToMessageText and, for visual types,
 * replyToMessageThumbnail. Several initializers use a fixed English label when the message text is
 * null or blank, and fields an initializer does not touch keep their earlier values.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.reply

import co.weldania.core.dao.Message
import com.nortenix.app.R
import com.nortenix.app.common.media.utils.Utils
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.UIAudioMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.UIBillSplitMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin.UIChipInMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.contact.UIContactMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.UIFileMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.UIGiftMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.link.UILinkMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.location.UILocationMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.money.UIMoneyMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.UIPictureMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.stickers.UIStickerMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.UITextMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.UIVideoMessage
import com.nortenix.common.utils.LocationUtils

/**
 * Produces a label such as "Audio (" plus the formatted duration plus ")", so the duration must be
 * in whole seconds before formatting.
 */
fun UIReplyMessage.initForMessageTypeAudio(replyToMessage: Message) {
    val audioMessage = UIAudioMessage.convert(replyToMessage)

    this.replyToMessageIconResId = R.drawable.ic_dlg_vioce

    val sb = StringBuilder()

    sb.append("Audio")

    // A null audioDuration makes the non-null assertion throw, which is caught here, so the text
    // falls back to plain "Audio" with no duration.
    try {
        val duration = audioMessage.audioDuration!!
        val formatTime = Utils.formatTimeSecondsToMinutes(duration.toInt())
        sb.append(" ")
        sb.append("(")
        sb.append(formatTime)
        sb.append(")")
    } catch (e: Exception) {
        e.printStackTrace()
    }

    this.replyToMessageText = sb.toString()
}

fun UIReplyMessage.initForMessageTypeContact(replyToMessage: Message) {
    val contactMessage = UIContactMessage.convert(replyToMessage)

    this.replyToMessageIconResId = R.drawable.ic_dlg_contact

    this.replyToMessageText = if(contactMessage.text.isNullOrBlank().not()) {
        contactMessage.text
    }
    else {
        "Contact"
    }
}

/**
 * Custom messages share one raw type, so the concrete UI item from ChatHelper decides the icon and
 * label, checked in the order bill split, gift, money, chip in.
 */
fun UIReplyMessage.initForMessageTypeCustom(replyToMessage: Message) {
    val norteNixMessage = ChatHelper.getNortenixMessageType(replyToMessage)

    if(norteNixMessage is UIBillSplitMessage) {
        this.replyToMessageIconResId = R.drawable.ic_billsplit
        this.replyToMessageText = "Bill Split Request"
    }
    else if(norteNixMessage is UIGiftMessage) {
        this.replyToMessageIconResId = R.drawable.ic_gift_envelop_icon
        this.replyToMessageText = "Gift Envelope"
    }
    else if(norteNixMessage is UIMoneyMessage) {
        this.replyToMessageIconResId = R.drawable.ic_dlg_money
        this.replyToMessageText = "Money Transfer"
    }
    else if(norteNixMessage is UIChipInMessage) {
        this.replyToMessageIconResId = R.drawable.ic_chipin_icon
        this.replyToMessageText = "Chip In Request"
    }
    else {
        // An unrecognised custom item clears the icon and blanks the text rather than leaving
        // stale values from an earlier bind.
        this.replyToMessageIconResId = null
        this.replyToMessageText = ""
    }
}

fun UIReplyMessage.initForMessageTypeFile(replyToMessage: Message) {
    val fileMessage = UIFileMessage.convert(replyToMessage)

    this.replyToMessageIconResId = R.drawable.ic_dlg_doc

    this.replyToMessageText = if(fileMessage.text.isNullOrBlank().not()) {
        fileMessage.text
    }
    else {
        "Document"
    }

    // For files the thumbnail field carries the file extension rather than an image address, with
    // "unknown" when the extension is null.
    this.replyToMessageThumbnail = if(fileMessage.extension != null) {
        fileMessage.extension
    }
    else {
        "unknown"
    }
}

fun UIReplyMessage.initForMessageTypeImage(replyToMessage: Message) {
    val imageMessage = UIPictureMessage.convert(replyToMessage)

    this.replyToMessageIconResId = R.drawable.ic_dlg_img

    this.replyToMessageText = if(imageMessage.text.isNullOrBlank().not()) {
        imageMessage.text
    }
    else {
        "Picture"
    }

    // The thumbnail URL is copied as is, so a null here leaves the preview without an image.
    this.replyToMessageThumbnail = imageMessage.thumbnailUrl
}

fun UIReplyMessage.initForMessageTypeLink(replyToMessage: Message) {
    val linkMessage = UILinkMessage.convert(replyToMessage)

    this.replyToMessageIconResId = R.drawable.ic_link_black_24dp
    this.replyToMessageText = if(linkMessage.text.isNullOrBlank().not()) {
        linkMessage.text
    }
    else {
        "Link"
    }

    // The link's preview image stands in as the thumbnail, and may be null.
    this.replyToMessageThumbnail = linkMessage.imageUrl
}

fun UIReplyMessage.initForMessageTypeLocation(replyToMessage: Message) {
    val locationMessage = UILocationMessage.convert(replyToMessage)

    this.replyToMessageIconResId = R.drawable.ic_dlg_location

    this.replyToMessageText = if(locationMessage.text.isNullOrBlank().not()) {
        locationMessage.text
    }
    else {
        "Location"
    }

    // Missing coordinates make the non-null assertions throw, and nothing here catches that;
    // otherwise the thumbnail is a remote map image URI built with the default parameters from the
    // application instance.
    this.replyToMessageThumbnail = LocationUtils.getRemoteUri(locationMessage.latitude!!, locationMessage.longitude!!, LocationUtils.defaultUrlLocationParams(MyNorteNixApplication.instance))
}

/**
 * A null entityID throws before any lookup, since the meta value is keyed by it.
 */
fun UIReplyMessage.initForMessageTypeReply(replyToMessage: Message) {
    // Check what this reply is of, and add relevant information accordingly

    val replyMessageType = ChatHelper.getMessageMetaValue(replyToMessage.entityID!!, "replyMessageType")

    // When the meta value is null or matches none of the listed strings, no initializer runs and
    // every preview field keeps its previous value.
    if(replyMessageType != null) {
        when(replyMessageType) {
            "sticker" -> {
                // Initialize the data of Sticker message
                initForMessageTypeSticker(replyToMessage)
            }

            "custom" -> {
                // Initialize the data of Custom(e.g. Chip in payment messages) message
                initForMessageTypeCustom(replyToMessage)
            }

            "file" -> {
                // Initialize the data of File message
                initForMessageTypeFile(replyToMessage)
            }

            "link" -> {
                // Initialize the data of Link message
                initForMessageTypeLink(replyToMessage)
            }

            "text" -> {
                // Initialize the data of Text message
                initForMessageTypeText(replyToMessage)
            }

            "audio" -> {
                // Initialize the data of Audio message
                initForMessageTypeAudio(replyToMessage)
            }

            "image" -> {
                // Initialize the data of Image message
                initForMessageTypeImage(replyToMessage)
            }

            "video" -> {
                // Initialize the data of Video message
                initForMessageTypeVideo(replyToMessage)
            }

            "contact" -> {
                // Initialize the data of Contact message
                initForMessageTypeContact(replyToMessage)
            }

            "location" -> {
                // Initialize data for locationMessage
                initForMessageTypeLocation(replyToMessage)
            }
        }
    }
}

/**
 * Stickers reuse the picture icon and always show the fixed label "Sticker", whatever text the
 * message has.
 */
fun UIReplyMessage.initForMessageTypeSticker(replyToMessage: Message) {
    val stickerMessage = UIStickerMessage.convert(replyToMessage)

    this.replyToMessageIconResId = R.drawable.ic_dlg_img
    this.replyToMessageText = "Sticker"

    // The thumbnail is a category and name path, so category 3 with sticker "smile" gives
    // "3/smile".
    this.replyToMessageThumbnail = "${stickerMessage.categoryId}/${stickerMessage.stickerName}"
}

/**
 * Unlike the other types, no icon is set here and there is no fallback label, so a blank text
 * stays blank and the icon keeps whatever an earlier call left.
 */
fun UIReplyMessage.initForMessageTypeText(replyToMessage: Message) {
    val textMessage = UITextMessage.convert(replyToMessage)

    this.replyToMessageText = textMessage.text
}

fun UIReplyMessage.initForMessageTypeVideo(replyToMessage: Message) {
    val videoMessage = UIVideoMessage.convert(replyToMessage)

    this.replyToMessageIconResId = R.drawable.ic_movies
    // Same rule as the other media types: the message caption if it has non-blank text, otherwise
    // the label "Video".
    this.replyToMessageText = if(videoMessage.text.isNullOrBlank().not()) {
        videoMessage.text
    }
    else {
        "Video"
    }

    this.replyToMessageThumbnail = videoMessage.thumbnailUrl
}
