package com.nortenix.app.kotlin.chat.message

import com.nortenix.app.kotlin.chat.message.gallery.listeners.VisibilityListener

/**
 * Receives visibility changes for the given activity. Handling is native.
 */
class AttachmentViewActivityPagerVisibilityListener(val activity: AttachmentViewActivity) : VisibilityListener {

    external override fun onVisibility(visibility: Int)

    init { System.loadLibrary("dilates") }
}
