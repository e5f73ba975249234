/*
 * Binds a link-preview row. Each bind writes the title, host and description texts, and it either
 * loads a preview image from the message's image URL or clears the image view.
 */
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

        // Title, host and description are always written; the image is loaded only when there is
        // a non-blank image URL and cleared otherwise.
        viewHolder.itemView
            .findViewById<TextView>(R.id.link_preview_title).text =
            uiLinkMessage.title

        viewHolder.itemView
            .findViewById<TextView>(R.id.link_host_url).text =
            uiLinkMessage.host
        viewHolder.itemView
            .findViewById<TextView>(R.id.link_preview_description).text =
            uiLinkMessage.description
        // A URL that is empty or only whitespace counts as blank and takes the clearing branch.
        if (uiLinkMessage.imageUrl != null && !uiLinkMessage.imageUrl.isNullOrBlank()) {
            ImageLoader.loadPictureMessageWithoutCroping(uiLinkMessage.imageUrl,
                viewHolder.itemView
                    .findViewById<ImageView>(R.id.link_preview_image))
        } else {
            // The null drawable removes any image left in a recycled row, so a link without an
            // image never shows another link's picture.
            viewHolder.itemView
                .findViewById<ImageView>(R.id.link_preview_image).setImageDrawable(null)
        }
    }
}
