package com.nortenix.app.kotlin.chat.message

import com.nortenix.app.kotlin.chat.message.gallery.listeners.VisibilityListener

/**
 * Receives the video controls' visibility for the given activity.
 */
class AttachmentViewActivityPagerVisibilityListener(val activity: AttachmentViewActivity) : VisibilityListener {

    override fun onVisibility(visibility: Int) {
        activity.setToolbarVisibility(visibility)
    }

}
