package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.media.MediaItemLeft

/**
 * Video bubble on the left (received): the thumbnail with the download state.
 */
class VideoItemLeft(var videoMessage: UIVideoMessage) : MediaItemLeft(videoMessage) {

    override fun getLayout(): Int {
        return R.layout.widget_video_msg_left
    }
}
