/*
 * Binds the quoted-message preview inside a chat bubble for reply messages, on both the left and
 * right layouts. After the base class binds the bubble, bindReply checks that the message is a
 * Reply and that the layout has a preview view. It then builds a UIReplyMessage from the stored
 * message and fills in the replied-to user's name, the snippet text and an optional leading icon.
 * loadThumbnail picks how to show the image from the quoted message's type. Tapping the preview
 * sets action to ACTION_GOTO_REPLY and then fires the item's own click, so the item click handler
 * reads action to tell a jump to the quoted message from an ordinary open.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.reply

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import co.weldania.core.types.MessageType

import com.kevalpatel2106.emoticongifkeyboard.widget.EmoticonTextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.common.utilities.Helper
import com.xwray.groupie.ViewHolder

/**
 * Concrete subclasses supply the layouts; the reply preview is bound only for layouts that contain
 * reply_msg_preview.
 */
abstract class ReplyBaseItem(private val uiBaseMessage: UIBaseMessage) : BaseItem(uiBaseMessage) {

    private val TAG = ReplyBaseItem::class.java.simpleName
    /**
     * Set only by bindReply, and rebuilt on every bind of a Reply message; stays null until such a
     * bind happens.
     */
    var replyMessage: UIReplyMessage? = null

    override fun bindLeft(
        viewHolder: ViewHolder,
        position: Int,
        hasEndMargin: Boolean,
        opponent_name_text_view: AppCompatTextView?
    ) {
        super.bindLeft(viewHolder, position, hasEndMargin, opponent_name_text_view)
        // Runs after the base binding on both sides, so the reply views are set last.
        bindReply(viewHolder, position)
    }

    override fun bindRight(viewHolder: ViewHolder, position: Int, hasStartMargin: Boolean) {
        super.bindRight(viewHolder, position, hasStartMargin)
        bindReply(viewHolder, position)
    }

    /**
     * Both conditions are needed: non-reply messages and layouts without a preview skip the block
     * entirely and leave the reply views as they were.
     */
    private fun bindReply(viewHolder: ViewHolder, position: Int) {
        if (uiBaseMessage.dbMessage.messageType == MessageType.Reply
            && (viewHolder.itemView.findViewById<View?>(R.id.reply_msg_preview) != null)
        ) {
            replyMessage = UIReplyMessage(uiBaseMessage.dbMessage)

            viewHolder.itemView.findViewById<View>(R.id.reply_msg_preview)
                .setOnClickListener { view ->
                    action = ACTION_GOTO_REPLY
                    viewHolder.itemView.callOnClick()
                }
            viewHolder.itemView.findViewById<View>(R.id.reply_msg_preview).visibility =
                View.VISIBLE
            viewHolder.itemView.findViewById<FrameLayout>(R.id.lytRep).visibility = View.VISIBLE

            // The type is the quoted message's integer type; a null type or a null or blank URL
            // ends in hideThumbnail.
            loadThumbnail(
                viewHolder,
                replyMessage?.replyToMessage?.type,
                replyMessage?.replyToMessageThumbnail
            )

            // Falls back to norteNixId when the user has no name.
            viewHolder.itemView.findViewById<TextView>(R.id.textViewUsername).text =
                replyMessage?.replyToUser?.name ?: replyMessage?.replyToUser?.norteNixId

            val textView = viewHolder.itemView.findViewById<EmoticonTextView>(R.id.textViewBody)
            textView.text = replyMessage?.replyToMessageText
            // The icon goes at the text's start; the else branch clears it, because a recycled
            // view could still carry an icon from an earlier bind.
            if (replyMessage?.replyToMessageIconResId != null)
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    viewHolder.itemView.context.resources.getDrawable(
                        replyMessage?.replyToMessageIconResId!!
                    ), null, null, null
                )
            else
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * Also drops the container's end margin, so the name and text can use the space the image
     * took.
     */
    private fun hideThumbnail(viewHolder: ViewHolder) {
        viewHolder.itemView.findViewById<ImageView>(R.id.msg_attach_image).visibility = View.GONE
        val params = viewHolder.itemView.findViewById<LinearLayout>(R.id.reply_username_message_container).layoutParams as LinearLayout.LayoutParams
        params.marginEnd = 0
    }

    /**
     * Reserves an end margin of _40sdp on the name and text container, leaving room for the image
     * beside it.
     */
    private fun showThumbnail(viewHolder: ViewHolder) {
        viewHolder.itemView.findViewById<ImageView>(R.id.msg_attach_image).visibility = View.VISIBLE
        val params = viewHolder.itemView.findViewById<LinearLayout>(R.id.reply_username_message_container).layoutParams as LinearLayout.LayoutParams
        params.marginEnd = viewHolder.itemView.resources.getDimension(R.dimen._40sdp).toInt()
    }

    private fun loadThumbnail(viewHolder: ViewHolder, messageType: Int?, imageUrl: String?) {
        if (messageType != null && imageUrl != null && !imageUrl.isBlank()) {
            // messageType is an ordinal; getOrNull turns an out-of-range value into null, which
            // falls to the else branch and hides the thumbnail.
            when (MessageType.values().getOrNull(messageType)) {
                MessageType.Location -> {
                    showThumbnail(viewHolder)
                    ImageLoader.showImageByURLWithTransition(
                        imageUrl,
                        viewHolder.itemView.findViewById<ImageView>(R.id.msg_attach_image),
                        ""
                    )
                }
                MessageType.Image -> {
                    showThumbnail(viewHolder)
                    ImageLoader.showImageByURLWithTransition(
                        imageUrl,
                        viewHolder.itemView.findViewById<ImageView>(R.id.msg_attach_image),
                        ""
                    )
                }
                MessageType.Video -> {
                    showThumbnail(viewHolder)
                    ImageLoader.showImageByURLWithTransition(
                        imageUrl,
                        viewHolder.itemView.findViewById<ImageView>(R.id.msg_attach_image),
                        ""
                    )
                }
                MessageType.Sticker -> {
                    showThumbnail(viewHolder)
                    // Stickers go through ImageLoader.loadSticker instead of the
                    // URL-with-transition loader.
                    ImageLoader.loadSticker(
                        imageUrl,
                        viewHolder.itemView.findViewById<ImageView>(R.id.msg_attach_image)
                    )
                }
                MessageType.File -> {
                    showThumbnail(viewHolder)
                    // For files the string is not downloaded: Helper.getFileIconResource maps it
                    // to a resource, and that resource is shown.
                    ImageLoader.loadImageFromResources2(
                        Helper.getFileIconResource(imageUrl),
                        viewHolder.itemView.findViewById<ImageView>(R.id.msg_attach_image)
                    )
                }
                MessageType.Link -> {
                    showThumbnail(viewHolder)
                    ImageLoader.showImageByURLWithTransition(
                        imageUrl,
                        viewHolder.itemView.findViewById<ImageView>(R.id.msg_attach_image),
                        ""
                    )
                }
                MessageType.Reply -> {
                    // A reply to a reply shows the thumbnail of the replied message's original content type
                    when (replyMessage?.replyToMessage?.stringForKey("replyMessageType")) {
                        "location" -> loadThumbnail(viewHolder, MessageType.Location.ordinal, imageUrl)
                        "image" -> loadThumbnail(viewHolder, MessageType.Image.ordinal, imageUrl)
                        "video" -> loadThumbnail(viewHolder, MessageType.Video.ordinal, imageUrl)
                        "sticker" -> loadThumbnail(viewHolder, MessageType.Sticker.ordinal, imageUrl)
                        "file" -> loadThumbnail(viewHolder, MessageType.File.ordinal, imageUrl)
                        "link" -> loadThumbnail(viewHolder, MessageType.Link.ordinal, imageUrl)
                        else -> hideThumbnail(viewHolder)
                    }
                }
                else -> hideThumbnail(viewHolder)
            }
        } else hideThumbnail(viewHolder)
    }

    companion object {
        /**
         * Sent through action when the user taps the reply preview.
         */
        const val ACTION_GOTO_REPLY = 1000
        const val ACTION_OPEN_MESSAGE = 2000
    }

    /**
     * Starts as ACTION_OPEN_MESSAGE; only the preview click listener changes it here.
     */
    var action = ACTION_OPEN_MESSAGE
}
