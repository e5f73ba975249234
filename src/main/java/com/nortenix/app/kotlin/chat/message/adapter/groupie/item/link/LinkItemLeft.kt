/*
 * Binds a link message on the widget_link_msg_left_temp layout. The parent text item binds the
 * text first, then a preview card shows title, host, description and image, or is hidden when
 * there is no image URL.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.link

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.TextItemLeft
import com.xwray.groupie.ViewHolder

class LinkItemLeft(val linkMessage: UILinkMessage) : TextItemLeft(linkMessage) {

    private val TAG = LinkItemLeft::class.java.simpleName

    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)



        // A null or blank image URL hides the whole card, even if title or host are set.
        // Visibility is set on both branches because a recycled holder keeps whatever the last
        // bind left.
        if (linkMessage.imageUrl.isNullOrBlank()) {
            viewHolder.itemView.findViewById<View>(R.id.lytLinkPreview).visibility = View.GONE
        } else {
            viewHolder.itemView.findViewById<View>(R.id.lytLinkPreview).visibility = View.VISIBLE

            viewHolder.itemView.findViewById<TextView>(R.id.link_preview_title).text = linkMessage.title
            viewHolder.itemView.findViewById<TextView>(R.id.link_host_url).text = linkMessage.host
            viewHolder.itemView.findViewById<TextView>(R.id.link_preview_description).text = linkMessage.description
            ImageLoader.loadLinkPreview(
                viewHolder.itemView.context,
                linkMessage.imageUrl,
                viewHolder.itemView.findViewById<ImageView>(R.id.link_preview_image)
            )
        }
    }

    override fun getLayout(): Int {
        return R.layout.widget_link_msg_left_temp
    }
}
