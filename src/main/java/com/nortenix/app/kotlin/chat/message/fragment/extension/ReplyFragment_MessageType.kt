/*
 * Extension functions on ReplyFragment fill a reply preview made of a body text view with a
 * leading icon and an attachment image view. The dispatcher reads the replied-to message's
 * "replyMessageType" meta value and calls exactly one per-type function. Each per-type function
 * converts the Message into its UI model with that model's convert. It then sets the body's start
 * drawable, shows, hides or loads the attachment image, and writes a body label, usually the
 * message text with a fixed fallback word. All of them use view!! and context!!, so they must run
 * while the fragment has a view and is attached.
 */
package com.nortenix.app.kotlin.chat.message.fragment.extension

import android.view.View
import android.widget.ImageView
import co.weldania.core.dao.Message
import com.kevalpatel2106.emoticongifkeyboard.widget.EmoticonTextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.media.utils.Utils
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
import com.nortenix.app.kotlin.chat.message.fragment.ReplyFragment
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.utils.LocationUtils

// Dispatches on the original message type stored in the reply's meta values.
fun ReplyFragment.initForMessageTypeReply(replyToMessage: Message) {
    // The meta lookup is keyed by the force-unwrapped entityID. A type string with no branch, or a
    // null result, matches nothing, so the preview keeps whatever icon, image and text an earlier
    // call left.
    when (ChatHelper.getMessageMetaValue(
        replyToMessage.entityID!!,
        "replyMessageType"
    )) {
        "audio" -> {
            initForMessageTypeAudio(replyToMessage)
        }
        "contact" -> {
            initForMessageTypeContact(replyToMessage)
        }
        "custom" -> {
            initForMessageTypeCustom(replyToMessage)
        }
        "file" -> {
            initForMessageTypeFile(replyToMessage)
        }
        "image" -> {
            initForMessageTypeImage(replyToMessage)
        }
        "location" -> {
            initForMessageTypeLocation(replyToMessage)
        }
        "sticker" -> {
            initForMessageTypeSticker(replyToMessage)
        }
        "text" -> {
            initForMessageTypeText(replyToMessage)
        }
        "video" -> {
            initForMessageTypeVideo(replyToMessage)
        }
        "link" -> {
            initForMessageTypeLink(replyToMessage)
        }
    }
}

/**
 * Stickers show the image icon and load the sticker into the attachment slot, and the body always
 * reads "Sticker" regardless of message text.
 */
fun ReplyFragment.initForMessageTypeSticker(replyToMessage: Message) {
    val message = UIStickerMessage.convert(replyToMessage)
    view!!.findViewById<EmoticonTextView>(R.id.textViewBody)
        .setCompoundDrawablesRelativeWithIntrinsicBounds(
            context!!.resources.getDrawable(R.drawable.ic_dlg_img), null, null, null
        )
    // The sticker key joins category id and name with a slash, so category "c1" and name "smile"
    // give "c1/smile", which is handed to ImageLoader.loadSticker.
    val stickerUrl = "${message.categoryId}/${message.stickerName}"
    ImageLoader.loadSticker(stickerUrl, view!!.findViewById(R.id.msg_attach_image))
    view!!.findViewById<ImageView>(R.id.msg_attach_image).visibility =
        View.VISIBLE
    view!!.findViewById<EmoticonTextView>(R.id.textViewBody).text =
        "Sticker"
}

/**
 * Link replies show a link icon, an optional preview image and the link text.
 */
fun ReplyFragment.initForMessageTypeLink(replyToMessage: Message) {
    val message = UILinkMessage.convert(replyToMessage)
    view!!.findViewById<EmoticonTextView>(R.id.textViewBody)
        .setCompoundDrawablesRelativeWithIntrinsicBounds(
            context!!.resources.getDrawable(R.drawable.ic_link_black_24dp),
            null,
            null,
            null
        )
    // The image loads only when the link carries an imageUrl. INVISIBLE rather than GONE keeps the
    // slot's layout space, so the body text sits in the same place whichever branch runs.
    if (message.imageUrl != null) {
        view!!.findViewById<ImageView>(R.id.msg_attach_image).visibility =
            View.VISIBLE
        ImageLoader.loadPictureMessageWithoutCroping(
            message.imageUrl,
            view!!.findViewById(R.id.msg_attach_image)
        )
    } else {
        view!!.findViewById<ImageView>(R.id.msg_attach_image).visibility =
            View.INVISIBLE
    }
    // Null or blank text falls back to the word "Link"; the same fallback pattern recurs for
    // contact, location, file, video and picture.
    if (message.text.isNullOrBlank()) {
        view!!.findViewById<EmoticonTextView>(R.id.textViewBody).text =
            "Link"
    } else {
        view!!.findViewById<EmoticonTextView>(R.id.textViewBody).text =
            message.text
    }
}

/**
 * Text replies clear all four compound drawables because this same body view may still hold an
 * icon set by another per-type function.
 */
fun ReplyFragment.initForMessageTypeText(replyToMessage: Message) {
    val message = UITextMessage.convert(replyToMessage)
    view!!.findViewById<EmoticonTextView>(R.id.textViewBody)
        .setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    view!!.findViewById<EmoticonTextView>(R.id.textViewBody).text =
        message.text
    view!!.findViewById<ImageView>(R.id.msg_attach_image).visibility =
        View.INVISIBLE
}

/**
 * Custom replies are classified by the UI model that ChatHelper.getNortenixMessageType returns,
 * and each recognised model picks both an icon and a fixed title.
 */
fun ReplyFragment.initForMessageTypeCustom(replyToMessage: Message) {
    // The value 0 stands for "no icon" and survives only through the else branch. Android resource
    // ids are nonzero, so 0 cannot collide with a real drawable.
    var icon = 0
    val title = when (ChatHelper.getNortenixMessageType(replyToMessage)) {
        is UIBillSplitMessage -> {
            icon = R.drawable.ic_billsplit
            "Bill Split Request"
        }
        is UIGiftMessage -> {
            icon = R.drawable.ic_gift_envelop_icon
            "Gift Envelope"
        }
        is UIMoneyMessage -> {
            icon = R.drawable.ic_dlg_money
            "Money Transfer"
        }
        is UIChipInMessage -> {
            icon = R.drawable.ic_chipin_icon
            "Chip In Request"
        }
        else -> "Unknown Nortenix Message Type"
    }
    // getDrawable is called only for a nonzero id. An unrecognised type therefore gets a null
    // start drawable beside its fallback title.
    view!!.findViewById<EmoticonTextView>(R.id.textViewBody)
        .setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (icon != 0) context!!.resources.getDrawable(icon) else null, null, null, null
        )
    view!!.findViewById<ImageView>(R.id.msg_attach_image).visibility =
        View.INVISIBLE
    view!!.findViewById<EmoticonTextView>(R.id.textViewBody).text =
        title
}

/**
 * Contact replies never show an attachment image, only the contact icon and text or the word
 * "Contact".
 */
fun ReplyFragment.initForMessageTypeContact(replyToMessage: Message) {
    val message = UIContactMessage.convert(replyToMessage)
    view!!.findViewById<EmoticonTextView>(R.id.textViewBody)
        .setCompoundDrawablesRelativeWithIntrinsicBounds(
            context!!.resources.getDrawable(R.drawable.ic_dlg_contact), null, null, null
        )
    view!!.findViewById<ImageView>(R.id.msg_attach_image).visibility =
        View.INVISIBLE
    if (message.text.isNullOrBlank()) {
        view!!.findViewById<EmoticonTextView>(R.id.textViewBody).text =
            "Contact"
    } else {
        view!!.findViewById<EmoticonTextView>(R.id.textViewBody).text =
            message.text
    }
}

fun ReplyFragment.initForMessageTypeLocation(replyToMessage: Message) {
    val message = UILocationMessage.convert(replyToMessage)
    view!!.findViewById<EmoticonTextView>(R.id.textViewBody)
        .setCompoundDrawablesRelativeWithIntrinsicBounds(
            context!!.resources.getDrawable(R.drawable.ic_dlg_location), null, null, null
        )
    // The Elvis operator binds tighter than !=, so each coordinate reads as 0.0 when null. The map
    // image appears only when both are nonzero: latitude 0.0 with longitude 12.5 hides it, and
    // latitude 48.1 with longitude 11.6 shows it.
    if (message.latitude ?: 0.00 != 0.00 && message.longitude ?: 0.00 != 0.00) {
        // The remote map image URL is built from the two coordinates plus default parameters.
        // requireContext throws if the fragment is no longer attached.
        val url = LocationUtils.getRemoteUri(
            message.latitude!!,
            message.longitude!!,
            LocationUtils.defaultUrlLocationParams(requireContext())
        )
        ImageLoader.showImageByURLWithTransition(
            url,
            view!!.findViewById(R.id.msg_attach_image),
            ""
        )
        view!!.findViewById<ImageView>(R.id.msg_attach_image).visibility =
            View.VISIBLE
    } else {
        view!!.findViewById<ImageView>(R.id.msg_attach_image).visibility =
            View.INVISIBLE
    }
    if (message.text.isNullOrBlank()) {
        view!!.findViewById<EmoticonTextView>(R.id.textViewBody).text =
            "Location"
    } else {
        view!!.findViewById<EmoticonTextView>(R.id.textViewBody).text =
            message.text
    }
}

/**
 * File replies show a document icon and a file-type picture chosen from the extension.
 */
fun ReplyFragment.initForMessageTypeFile(replyToMessage: Message) {
    val message = UIFileMessage.convert(replyToMessage)
    view!!.findViewById<EmoticonTextView>(R.id.textViewBody)
        .setCompoundDrawablesRelativeWithIntrinsicBounds(
            context!!.resources.getDrawable(R.drawable.ic_dlg_doc), null, null, null
        )
    // A known extension is mapped by Helper.getFileIconResource to a drawable resource and loaded
    // into the attachment slot. A null extension hides the slot.
    if (message.extension != null) {
        val icon = Helper.getFileIconResource(message.extension)
        ImageLoader.loadImageFromResources2(
            icon,
            view!!.findViewById(R.id.msg_attach_image)
        )
        view!!.findViewById<ImageView>(R.id.msg_attach_image).visibility =
            View.VISIBLE
    } else {
        view!!.findViewById<ImageView>(R.id.msg_attach_image).visibility =
            View.INVISIBLE
    }
    // The body falls back to "Document" when the file message has no text.
    if (message.text.isNullOrBlank()) {
        view!!.findViewById<EmoticonTextView>(R.id.textViewBody).text =
            "Document"
    } else {
        view!!.findViewById<EmoticonTextView>(R.id.textViewBody).text =
            message.text
    }
}

/**
 * Video replies show the movie icon and the video thumbnail.
 */
fun ReplyFragment.initForMessageTypeVideo(replyToMessage: Message) {
    val message = UIVideoMessage.convert(replyToMessage)
    view!!.findViewById<EmoticonTextView>(R.id.textViewBody)
        .setCompoundDrawablesRelativeWithIntrinsicBounds(
            context!!.resources.getDrawable(R.drawable.ic_movies), null, null, null
        )
    // Unlike the link, file and location cases, nothing is checked before loading here. The slot
    // is always made visible with whatever thumbnailUrl holds.
    ImageLoader.loadPictureMessageWithoutCroping(
        message.thumbnailUrl,
        view!!.findViewById(R.id.msg_attach_image)
    )
    view!!.findViewById<ImageView>(R.id.msg_attach_image).visibility =
        View.VISIBLE
    if (message.text.isNullOrBlank()) {
        view!!.findViewById<EmoticonTextView>(R.id.textViewBody).text =
            "Video"
    } else {
        view!!.findViewById<EmoticonTextView>(R.id.textViewBody).text =
            message.text
    }
}

/**
 * Picture replies show the image icon and the picture itself in the attachment slot.
 */
fun ReplyFragment.initForMessageTypeImage(replyToMessage: Message) {
    val message = UIPictureMessage.convert(replyToMessage)
    view!!.findViewById<EmoticonTextView>(R.id.textViewBody)
        .setCompoundDrawablesRelativeWithIntrinsicBounds(
            context!!.resources.getDrawable(R.drawable.ic_dlg_img), null, null, null
        )
    // A non-blank local path wins over the remote thumbnail, so a picture with localPath
    // "/storage/x.jpg" loads from disk. A null or "" localPath falls back to thumbnailUrl.
    val url = if (message.localPath.isNullOrBlank()) {
        message.thumbnailUrl
    } else {
        message.localPath
    }
    ImageLoader.loadPictureMessageWithoutCroping(
        url,
        view!!.findViewById(R.id.msg_attach_image)
    )
    view!!.findViewById<ImageView>(R.id.msg_attach_image).visibility =
        View.VISIBLE
    // The body falls back to "Picture" when the picture has no caption.
    if (message.text.isNullOrBlank()) {
        view!!.findViewById<EmoticonTextView>(R.id.textViewBody).text =
            "Picture"
    } else {
        view!!.findViewById<EmoticonTextView>(R.id.textViewBody).text =
            message.text
    }
}

/**
 * Audio replies show the voice icon, hide the attachment slot and put the duration in the body
 * text.
 */
fun ReplyFragment.initForMessageTypeAudio(replyToMessage: Message) {
    val message = UIAudioMessage.convert(replyToMessage)
    view!!.findViewById<EmoticonTextView>(R.id.textViewBody)
        .setCompoundDrawablesRelativeWithIntrinsicBounds(
            context!!.resources.getDrawable(R.drawable.ic_dlg_vioce), null, null, null
        )
    view!!.findViewById<ImageView>(R.id.msg_attach_image).visibility =
        View.INVISIBLE
    // The label starts as "Audio" and gains a space plus the formatted duration in parentheses
    // only if every step below succeeds.
    val sb = StringBuilder()
    sb.append("Audio")
    // A null audioDuration (through !!), a failed toInt, or any error from
    // formatTimeSecondsToMinutes is caught and printed. The label then stays plain "Audio" instead
    // of the whole preview failing.
    try {
        val duration =
            Utils.formatTimeSecondsToMinutes(message.audioDuration!!.toInt())
        sb.append(" ").append("(").append(duration).append(")")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // The finished label is written last, so a caught failure still leaves the body with the plain
    // "Audio" label.
    view!!.findViewById<EmoticonTextView>(R.id.textViewBody).text =
        sb.toString()
}
