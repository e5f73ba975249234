/*
 * Takes XMPP receipt events for the current user's messages and applies their status and media
 * metadata to the items of the chat screen's paged list. setupReadReceipt registers a listener
 * whose three callbacks all feed updateMessageWithReceipt, which picks one of two subjects on
 * ChatActivity depending on scroll state. updateMessageUI finds the list item by entity ID, copies
 * metadata through updateMetaValues and its per-type helpers, then sets the status on the live
 * item and notifies the item and the adapter. updateReceiptUIOld instead works by list position
 * and can update a run of items. Before writing a status, both paths check whether the message is
 * already Seen and, if so, leave it unchanged.
 */
package com.nortenix.app.kotlin.chat.message.extension

import co.weldania.core.dao.Message
import co.weldania.core.types.MessageSendStatus
import co.weldania.core.types.MessageType
import co.weldania.xmpp.listeners.ReceiptListener

import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.message.ChatActivity.Companion.TAG
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.UIAudioMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.UIBillSplitMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin.UIChipInMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.UIFileMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.UIGiftMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.UIPictureMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.UIVideoMessage

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Registers under TAG with ReceiptListener, so the listener is tied to that key rather than to
 * this activity instance.
 */
fun ChatActivity.setupReadReceipt() {
    Timber.tag(TAG).v("setupReadReceipt()")

    // The thread ID is only logged, so receipts are not filtered by thread in this function.
    val threadEntityId = chatMessagesViewModel.thread?.entityID
    Timber.tag(TAG).v("threadEntityID: $threadEntityId")

    // Only receipts for messages sent by the current user update the UI
    ReceiptListener.subscribe(TAG, object : ReceiptListener.ReceiptReceived {
        override fun onReadReceiptReceived(message: Any) {
            // Payloads that are not Message are dropped, and so are those whose sender is null,
            // because null == true is false.
            if (message is Message) {
                if (message.sender?.isMe == true)
                    updateMessageWithReceipt(message)
            }
        }

        // Seen receipts follow the same filter and route as read receipts.
        override fun onSeenReceiptReceived(message: Any) {
            if (message is Message) {
                if (message.sender?.isMe == true)
                    updateMessageWithReceipt(message)
            }
        }

        // Sent receipts follow the same filter and route as well.
        override fun onSentReceiptReceived(message: Any) {
            if (message is Message) {
                if (message.sender?.isMe == true)
                    updateMessageWithReceipt(message)
            }
        }

    })

}

/**
 * Updates statuses by list index rather than by entity ID, so position must index the current
 * snapshot.
 */
fun ChatActivity.updateReceiptUIOld(
    networkMessage: Message,
    position: Int
) {
    // The !! throws NullPointerException when no paged list is attached, and it does so on the
    // calling thread, before any scheduler applies.
    val oldItems = pagedListGroup.pagedList?.snapshot()!!

    // fromArray given one List emits that whole list as a single item, so map runs once on the
    // computation scheduler.
    Observable.fromArray(oldItems)
        .map {
            // The copy holds the same item references, so the status writes below change the
            // messages of the displayed items themselves.
            val newItems = ArrayList<BaseItem>()
            newItems.addAll(it)
            // Seen and Delivered statuses apply to every item from the position onwards
            if (networkMessage.messageStatus == MessageSendStatus.Seen) {
                // Example: position 3, six items, Delivered receipt: items 3, 4 and 5 become
                // Delivered, except any already Seen.
                for (i in position until newItems.size) {
                    if (newItems[i].message.status != MessageSendStatus.Seen)
                        newItems[i].message.status = networkMessage.messageStatus
                }
            } else if (networkMessage.messageStatus == MessageSendStatus.Delivered) {
                for (i in position until newItems.size) {
                    if (newItems[i].message.status != MessageSendStatus.Seen)
                        newItems[i].message.status = networkMessage.messageStatus
                }
            } else {
                // Any other status touches only the item at position, and an out-of-range position
                // throws IndexOutOfBoundsException, which goes to the error handler.
                if (newItems[position].message.status != MessageSendStatus.Seen)
                    newItems[position].message.status = networkMessage.messageStatus
            }
            return@map newItems
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.computation())
        .subscribe({
            // The loop takes its bound from both a new snapshot and the mapped list, so it
            // stays within the paged list's size at delivery time and the mapped list's size.
            val updateItems = pagedListGroup.pagedList?.snapshot()!!
            for (i in 0 until minOf(updateItems.size, it.size)) {
                // Each group item is notified with the mapped item at the same index as its
                // payload.
                pagedListGroup.getItem(i)
                    .notifyChanged(it[i])
            }
        }, {
            // Errors from the map step are logged at debug level, and no item is notified.
            Timber.tag(TAG).d(it)
        })
}

/**
 * Chooses one of two subjects; what each subject's subscriber does is defined elsewhere in
 * ChatActivity.
 */
fun ChatActivity.updateMessageWithReceipt(message: Message) {
    // Only when both the live check and the scrolledDown flag report not scrolled down does the
    // receipt go to updateReceiptSubject; otherwise it goes to invalidateSubject.
    if (!isScrolledDown() && !scrolledDown)
        updateReceiptSubject.onNext(message)
    else
        invalidateSubject.onNext(message)
}

fun ChatActivity.updateMessageUI(
        networkMessage: Message) {
    Timber.tag(TAG).v("updateMessageUI()")

    // Elements of the paged list may be null, so every access below uses safe calls.
    val oldItems = pagedListGroup.pagedList?.toList()?.toMutableList()
    // Both scheduler calls use the main thread, so the map step writes these locals before the
    // subscriber reads them, on the same thread.
    var position = -1
    var messageFound = false
    var oldMessage: UIBaseMessage? = null

    // A missing or empty list skips all work, including the metadata copy.
    if (oldItems != null && oldItems.isNotEmpty()) {
        // The list is emitted as one item, and map scans all of it.
        Observable.fromArray(oldItems)
                .map {
                    // The loop never breaks, so if several items share the ID, all are updated and
                    // the last one's index becomes position.
                    for (i in 0..it.size - 1) {
                        if (oldItems[i]?.message?.entityId == networkMessage.entityID) {
                            position = i
                            oldMessage = oldItems[i]?.message
                            // Metadata is copied even when the status is Seen; only the status
                            // write below is guarded.
                            updateMetaValues(networkMessage, oldMessage)
                            if (oldMessage?.status != MessageSendStatus.Seen) {
                                Timber.tag(TAG).v("network messageEntityID : %s, messageStatus : %s", networkMessage.entityID, networkMessage.messageStatus)
                                if (oldMessage != null)
                                    oldMessage?.status = networkMessage.messageStatus
                            }
                            messageFound = true
                        }
                    }

                    // When nothing matches, the result is Pair(-1, false), and the subscriber does
                    // nothing.
                    return@map Pair(position, messageFound)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Example: a match at index 2 with status Delivered and a Seen receipt gives
                    // Pair(2, true), so item 2 gets Seen and is redrawn.
                    if (it.second && oldMessage != null) {
                        // The status is copied onto the live paged item on the main thread,
                        // where the mapping step also ran.
                        (pagedListGroup.getItem(it.first) as BaseItem).message.status = oldMessage?.status
                        pagedListGroup.getItem(it.first).notifyChanged()
                        if (oldMessage != null) {
                            // The adapter also receives the updated message at that index.
                            mAdapter?.updateMessage(it.first, oldMessage!!)
                        }
                    }
                }, {
                    // A ClassCastException or NumberFormatException thrown by the meta helpers
                    // lands here and is only logged.
                    Timber.tag(TAG).d(it)
                })
    }
}

/**
 * The stored message status is overwritten unconditionally, even when the UI status is Seen and
 * will not change.
 */
fun updateMetaValues(networkMessage: Message, oldMessage: UIBaseMessage?) {
    oldMessage?.dbMessage?.messageStatus = networkMessage.messageStatus
    // A null oldMessage makes the subject null and falls to else, so no helper is called with null
    // from here.
    when (oldMessage?.messageType) {
        MessageType.Image -> {
            updateImageMetaValues(networkMessage, oldMessage)
        }
        MessageType.Video -> {
            updateVideoMetaValues(networkMessage, oldMessage)
        }
        MessageType.Audio -> {
            updateAudioMetaValues(networkMessage, oldMessage)
        }
        MessageType.File -> {
            updateFileMetaValues(networkMessage, oldMessage)
        }
        MessageType.Reply -> {
            // The reply's original type comes from a string field, and a null or unrecognised
            // value updates no metadata.
            val preMessageType = networkMessage.stringForKey("replyMessageType")
            when (preMessageType) {
                "image" -> updateImageMetaValues(networkMessage, oldMessage)
                "video" -> updateVideoMetaValues(networkMessage, oldMessage)
                "audio" -> updateAudioMetaValues(networkMessage, oldMessage)
                "file" -> updateFileMetaValues(networkMessage, oldMessage)
            }
        }
        MessageType.Custom -> {
            updateCustomMetaValues(networkMessage, oldMessage)
        }
        else -> {}
    }

}

fun updateCustomMetaValues(networkMessage: Message, oldMessage: UIBaseMessage?) {
    // The as? cast yields null for an absent or non-string value, which matches no branch.
    val preMessageType = networkMessage.valueForKey("nortenixMessageType") as? String
    // The cast assumes oldMessage is the UI subclass that matches nortenixMessageType. A mismatch
    // throws ClassCastException.
    when (preMessageType) {
        "type_bill_split" -> {
            (oldMessage as (UIBillSplitMessage)).apply {
                this.billSplitId = networkMessage.stringForKey("bill_split_id")
                this.paymentRequestId = networkMessage.stringForKey("payment_request_id")
                this.billSplitState = networkMessage.stringForKey("bill_split_state")
                // Each flag is written only when its key is present; toBoolean gives true only for
                // "true" in any case, so "1" becomes false.
                networkMessage.valueForKey("bill_split_is_deleted")?.let {
                    this.billSplitIsDeleted = it.toString().toBoolean()
                }

                networkMessage.valueForKey("bill_split_should_refresh")?.let {
                    this.shouldRefresh = it.toString().toBoolean()
                }
            }
        }
        "type_gift_envelope" -> {
            (oldMessage as (UIGiftMessage)).apply {
                this.giftEnvelopeId = networkMessage.stringForKey("gift_envelope_id")
                // The value under gift_item_state is stored as giftMessageState.
                this.giftMessageState = networkMessage.stringForKey("gift_item_state")
            }
        }
        "type_chip_in" -> {
            (oldMessage as (UIChipInMessage)).apply {
                this.chipInId = networkMessage.stringForKey("chip_in_id")
                // Chip-in reads its refresh flag from the bill_split_should_refresh key, as bill
                // split does.
                networkMessage.valueForKey("bill_split_should_refresh")?.let {
                    this.shouldRefresh = it.toString().toBoolean()
                }
            }
        }
    }
}

/**
 * Each field is overwritten only when its key is present, so absent keys keep earlier values; the
 * cast throws when oldMessage is null or not a UIFileMessage.
 */
fun updateFileMetaValues(networkMessage: Message, oldMessage: UIBaseMessage?) {
    val message = oldMessage as (UIFileMessage)
    val localPath = networkMessage.valueForKey("local-path")
    if (localPath != null)
        message.localPath = localPath.toString()

    val messageDownloadInProgressValue =
            networkMessage.valueForKey("message-download-in-progress")
    if (messageDownloadInProgressValue != null)
        message.messageDownloadInProgress =
                messageDownloadInProgressValue.toString().toBoolean()

    val uploadProgressValue =
            networkMessage.valueForKey("upload-progress")
    if (uploadProgressValue != null)
        // toInt throws NumberFormatException for non-integer text such as "42.5".
        message.uploadProgress =
                uploadProgressValue.toString().toInt()

    val downloadProgressValue =
            networkMessage.valueForKey("download-progress")
    if (downloadProgressValue != null)
        message.downloadProgress =
                downloadProgressValue.toString().toInt()
}

/**
 * Same key-by-key pattern as the file helper, plus URL, duration and playing state; the cast
 * requires a UIAudioMessage.
 */
fun updateAudioMetaValues(networkMessage: Message, oldMessage: UIBaseMessage?) {
    val message = oldMessage as (UIAudioMessage)
    val localPath = networkMessage.valueForKey("local-path")
    if (localPath != null)
        message.localPath = localPath.toString()

    val messageDownloadInProgressValue =
            networkMessage.valueForKey("message-download-in-progress")
    if (messageDownloadInProgressValue != null)
        message.messageDownloadInProgress =
                messageDownloadInProgressValue.toString().toBoolean()

    val audioUrlValue =
            networkMessage.valueForKey("audio-url")
    if (audioUrlValue != null) {
        message.audioUrl = audioUrlValue.toString()
    }

    val downloadedLengthValue =
            networkMessage.valueForKey("audio-length")
    if (downloadedLengthValue != null) {
        // The length is stored as text, without being parsed as a number.
        message.audioDuration = downloadedLengthValue.toString()
    }

    val playingValue =
            networkMessage.valueForKey("messageIsPlaying")
    if (playingValue != null) {
        // toBoolean yields true only for "true" in any case.
        message.isPlaying = playingValue.toString().toBoolean()
    }

    val uploadProgressValue =
            networkMessage.valueForKey("upload-progress")
    if (uploadProgressValue != null) {
        message.uploadProgress = uploadProgressValue.toString().toInt()
    }

    val downloadProgressValue =
            networkMessage.valueForKey("download-progress")
    if (downloadProgressValue != null) {
        message.downloadProgress = downloadProgressValue.toString().toInt()
    }
}

/**
 * Same pattern for video, adding thumbnail and video URLs; the cast requires a UIVideoMessage.
 */
fun updateVideoMetaValues(networkMessage: Message, oldMessage: UIBaseMessage?) {
    val message = oldMessage as (UIVideoMessage)
    var localPath = networkMessage.valueForKey("local-path")
    if (localPath != null)
        message.localPath = localPath.toString()

    var messageDownloadInProgressValue =
            networkMessage.valueForKey("message-download-in-progress")
    if (messageDownloadInProgressValue != null)
        message.messageDownloadInProgress =
                messageDownloadInProgressValue.toString().toBoolean()

    var thumbnailValue =
            networkMessage.valueForKey("thumbnail-url")
    if (thumbnailValue != null)
        message.thumbnailUrl = thumbnailValue.toString()

    var videoUrlValue =
            networkMessage.valueForKey("video-url")
    if (videoUrlValue != null)
        message.videoUrl = videoUrlValue.toString()

    var uploadProgressValue =
            networkMessage.valueForKey("upload-progress")
    if (uploadProgressValue != null)
        message.uploadProgress =
                uploadProgressValue.toString().toInt()

    var downloadProgressValue =
            networkMessage.valueForKey("download-progress")
    if (downloadProgressValue != null)
        message.downloadProgress =
                downloadProgressValue.toString().toInt()
}

/**
 * Same pattern for pictures; the cast requires a UIPictureMessage.
 */
fun updateImageMetaValues(networkMessage: Message, oldMessage: UIBaseMessage?) {
    val message = oldMessage as (UIPictureMessage)

    val messageDownloadInProgressValue =
            networkMessage.valueForKey("message-download-in-progress")
    if (messageDownloadInProgressValue != null)
        message.messageDownloadInProgress =
                messageDownloadInProgressValue.toString().toBoolean()

    val localPathValue =
            networkMessage.valueForKey("local-path")
    if (localPathValue != null)
        message.localPath =
                localPathValue.toString()

    var thumbnail =
            networkMessage.stringForKey("thumbnail-url")
    if (thumbnail != null)
        message.thumbnailUrl = thumbnail

    var imageUrl =
            networkMessage.stringForKey("image-url")
    if (imageUrl != null)
        message.imageUrl = imageUrl

    val imageWidth =
            networkMessage.valueForKey("image-width")
    if (imageWidth != null)
        // Width and height are parsed from their string form and throw on non-integer text.
        message.imageWidth =
                imageWidth.toString().toInt()

    val imageHeight =
            networkMessage.valueForKey("image-height")
    if (imageHeight != null)
        message.imageHeight =
                imageHeight.toString().toInt()

    val uploadProgressValue =
            networkMessage.valueForKey("upload-progress")
    if (uploadProgressValue != null)
        // Progress values follow the same rule: they are set only when present and must parse as
        // integers.
        message.uploadProgress =
                uploadProgressValue.toString().toInt()

    val downloadProgressValue =
            networkMessage.valueForKey("download-progress")
    if (downloadProgressValue != null)
        message.downloadProgress =
                downloadProgressValue.toString().toInt()
}
