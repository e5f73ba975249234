package com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items

import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.link.UILinkMessage
import com.xwray.groupie.ViewHolder

open class MediaInfoLinkItem constructor(val uiLinkMessage: UILinkMessage) :
    MediaBaseItem(uiLinkMessage) {

    override fun getLayout() = R.layout.media_info_link_item

    override fun bind(viewHolder: ViewHolder, position: Int) {

        // Title, host, description and image are written only when there is a non-blank image URL;
        // otherwise these views are left as they were.
        if (uiLinkMessage.imageUrl != null && !uiLinkMessage.imageUrl.isNullOrBlank()) {
            viewHolder.itemView
                .findViewById<TextView>(R.id.link_preview_title).text =
                uiLinkMessage.title

            viewHolder.itemView
                .findViewById<TextView>(R.id.link_host_url).text =
                uiLinkMessage.host
            viewHolder.itemView
                .findViewById<TextView>(R.id.link_preview_description).text =
                uiLinkMessage.description
            ImageLoader.loadPictureMessageWithoutCroping(uiLinkMessage.imageUrl,
                viewHolder.itemView
                    .findViewById<ImageView>(R.id.link_preview_image))
        }
    }
}
