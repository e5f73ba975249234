/*
 * Binds a file message as a TextItemRight, then shows its attachment and at most one transfer
 * state. The attachment is loaded when localPath is non-blank and the file exists; otherwise only
 * a preview is shown. The transfer state is chosen in priority order. Sending shows upload
 * progress; an active download shows download progress; Failed or Retry shows a retry button. Any
 * other status adds nothing.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.media

import co.weldania.core.types.MessageSendStatus

import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseFileMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.TextItemRight
import com.xwray.groupie.ViewHolder

import timber.log.Timber

open class MediaItemRight(
        var uiBaseFileMessage: UIBaseFileMessage) :
        TextItemRight(uiBaseFileMessage) {

    companion object {
        private val TAG = MediaItemRight::class.java.simpleName
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)
        // Short-circuit order means checkAttachmentExists never gets a null or blank path.
        if (!uiBaseFileMessage.localPath.isNullOrBlank() && ChatHelper.checkAttachmentExists(uiBaseFileMessage.localPath)) {
            loadAttachment(viewHolder.itemView, uiBaseFileMessage)
        } else {
            previewAttachment(viewHolder.itemView, uiBaseFileMessage)
        }
        // Sending wins: a message that is Sending while a download is also flagged shows only
        // upload progress.
        if (uiBaseFileMessage.status == MessageSendStatus.Sending) {
            showProgressPending(viewHolder.itemView)
            // For example, uploadProgress 0 leaves only the pending indicator, while 45 also shows
            // a progress of 45.
            if (uiBaseFileMessage.uploadProgress in 1..100) {
                showProgress(
                        viewHolder.itemView,
                        uiBaseFileMessage.uploadProgress)
                Timber.tag(TAG).d("Upload Progress: %s",
                        uiBaseFileMessage.uploadProgress)
            }
        } else if (uiBaseFileMessage.messageDownloadInProgress) {
            showProgressPending(viewHolder.itemView)
            // Same 1..100 rule as the upload case above.
            if (uiBaseFileMessage.downloadProgress in 1..100) {
                showProgress(
                        viewHolder.itemView,
                        uiBaseFileMessage.downloadProgress)
                Timber.tag(TAG).d("Download Progress: %s",
                        uiBaseFileMessage.downloadProgress)
            }
        } else if (uiBaseFileMessage.status == MessageSendStatus.Failed || uiBaseFileMessage
                .status == MessageSendStatus.Retry) {
            // Reached only when the status is not Sending and no download is running. A Failed
            // message that is mid-download therefore shows download progress instead of this
            // button.
            showRetryButton(viewHolder.itemView)
        }

    }
}
