/*
 * Extends the picture-tile binding for video messages. It loads a thumbnail of the local file into
 * the same view and shows the video timeline.
 */
package com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items

import android.view.View
import android.widget.LinearLayout
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseFileMessage
import com.xwray.groupie.ViewHolder

open class MediaInfoVideoItem constructor(uiBaseFileMessage: UIBaseFileMessage) :
    MediaInfoImageItem(uiBaseFileMessage) {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The parent must run first. It hides the timeline, which the last step shows again, and
        // its image load is followed by the thumbnail load into the same view.
        super.bind(viewHolder, position)
        ImageLoader.loadImageThumbnail(
            viewHolder.itemView.context,
            uiBaseFileMessage.localPath,
            viewHolder.itemView.findViewById(R.id.profileMediaImageView)
        )

        viewHolder.itemView.findViewById<LinearLayout>(R.id.videoTimeLine).visibility =
            View.VISIBLE
    }
}
