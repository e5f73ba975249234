package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.media.MediaItemRight

/**
 * Video bubble on the right (sent by the current user): the thumbnail with the upload state.
 */
class VideoItemRight(var videoMessage: UIVideoMessage) : MediaItemRight(videoMessage) {

    override fun getLayout(): Int {
        return R.layout.widget_video_msg_right
    }
}
