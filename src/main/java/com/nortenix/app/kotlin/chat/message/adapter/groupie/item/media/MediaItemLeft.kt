/*
 * Binds a file message as a TextItemLeft, then picks how to show its attachment and download
 * state. The attachment is loaded when localPath is non-blank and ChatHelper reports that the file
 * exists. Otherwise only a preview is shown. While a download is in progress, a pending indicator
 * appears, and a numeric progress is added only for values from 1 to 100.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.media

import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseFileMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.TextItemLeft
import com.xwray.groupie.ViewHolder

import timber.log.Timber

open class MediaItemLeft(
        private val uiBaseFileMessage: UIBaseFileMessage
) : TextItemLeft(uiBaseFileMessage) {

    companion object {
        private val TAG = MediaItemLeft::class.java.simpleName
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)
        // Short-circuit order means checkAttachmentExists never gets a null or blank path.
        if (!uiBaseFileMessage.localPath.isNullOrBlank()
            && ChatHelper.checkAttachmentExists(uiBaseFileMessage.localPath)) {
            loadAttachment(viewHolder.itemView, uiBaseFileMessage)
        } else {
            previewAttachment(viewHolder.itemView, uiBaseFileMessage)
        }
        if (uiBaseFileMessage.messageDownloadInProgress) {
            showProgressPending(viewHolder.itemView)
            // A value of 0 or 101 leaves only the pending indicator; 40 also shows a progress of
            // 40.
            if (uiBaseFileMessage.downloadProgress in 1..100) {
                showProgress(
                    viewHolder.itemView,
                    uiBaseFileMessage.downloadProgress)
                Timber.tag(TAG).d("Download Progress: %s",
                    uiBaseFileMessage.downloadProgress)
            }

        }
    }
}
