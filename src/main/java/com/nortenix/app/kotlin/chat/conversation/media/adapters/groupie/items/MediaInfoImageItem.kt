/*
 * Binds a picture tile in the media grid. It resets the padding, hides the video timeline, then
 * shows the local file with a transition name derived from the message id. The message type is
 * read once at construction. MediaInfoVideoItem builds on this binding.
 */
package com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import co.weldania.core.types.MessageType
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseFileMessage
import com.xwray.groupie.ViewHolder

open class MediaInfoImageItem constructor(val uiBaseFileMessage: UIBaseFileMessage) :
    MediaBaseItem(uiBaseFileMessage) {

    val type: MessageType = uiBaseFileMessage.dbMessage.messageType

    override fun getLayout() = R.layout.media_info_image_item

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // Padding and timeline visibility are reset on every bind, since a recycled view may carry
        // another item's state.
        viewHolder.itemView.findViewById<ImageView>(R.id.profileMediaImageView)
            .setPadding(0, 0, 0, 0)
        viewHolder.itemView.findViewById<LinearLayout>(R.id.videoTimeLine).visibility =
            View.GONE

        ImageLoader.showImageByURLWithTransition(
            uiBaseFileMessage.localPath, viewHolder.itemView.findViewById(
                R.id.profileMediaImageView
            ), UIBaseFileMessage.getTransitionName(uiBaseFileMessage.message.id)
        )
    }
}
