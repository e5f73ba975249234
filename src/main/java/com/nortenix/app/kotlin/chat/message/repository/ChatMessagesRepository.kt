/*
 * Builds outgoing chat messages of each kind, stores them locally with a Sending status, and hands
 * them on for delivery; it also looks up threads and stored messages. Most send methods follow one
 * path: create a message for the thread, fill its text and keyed values, and stamp both dates from
 * MyTrueTimeRx. A quoted message id then routes it through sendReply; otherwise it is stored with
 * DaoCore, MessageDispatcher.processMessages is called and the thread's contact frequency is
 * bumped. The returned MutableLiveData receives the message once it is stored, and link messages
 * receive it again after the preview crawl. System and delete messages go through the XMPP thread
 * handler's blocking send and report a Result instead.
 */
package com.nortenix.app.kotlin.chat.message.repository

import android.media.MediaMetadataRetriever

import androidx.lifecycle.MutableLiveData

import co.weldania.core.base.AbstractThreadHandler
import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.Message
import co.weldania.core.dao.Thread
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.StorageManager
import co.weldania.core.types.MessageSendStatus
import co.weldania.core.types.MessageType
import co.weldania.core.utils.DisposableList
import co.weldania.xmpp.XMPPManager

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.leocardz.link.preview.library.LinkPreviewCallback
import com.leocardz.link.preview.library.SourceContent
import com.leocardz.link.preview.library.TextCrawler
import com.nortenix.app.R
import com.nortenix.app.common.media.utils.Utils
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.billsSplit.model.BillSplitParticipantDetailVo
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyXmppThreadHandler
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.forwardmessage.FrequentContactsManager
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.UIAudioMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.UIBillSplitMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin.UIChipInMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.contact.UIContactMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.UIFileMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.UIGiftMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.location.UILocationMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.money.UIMoneyMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.UIPictureMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.stickers.UIStickerMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.UITextMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.UIVideoMessage
import com.nortenix.app.kotlin.chat.message.dispatcher.MessageDispatcher
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.enums.SystemMessageType
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.LocationUtils
import com.nortenix.common.utils.MyTrueTimeRx

import io.reactivex.Observable

import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Keeps no per-thread state: each method receives the Thread it works on, and the only fields are
 * a log tag and a DisposableList that destroy releases.
 */
open class ChatMessagesRepository : BaseRepository() {

    /**
     * Used as the Timber tag in searchMessageIndex and in the PTT duration logs.
     */
    private val simpleTag: String
    /**
     * Released by destroy.
     */
    private val disposableList = DisposableList()

    init {
        this.simpleTag = ChatMessagesRepository::class.java.simpleName
    }

    companion object {
        /**
         * Holds the Class object itself, not the simple-name string kept in simpleTag.
         */
        val TAG = ChatMessagesRepository::class.java
    }

    /**
     * On the reply path, sendReply returns its own LiveData, so data is reassigned and the
     * instance created here is dropped.
     */
    fun sendTextMessage(
        text: String,
        replyToMsgEntId: String?,
        thread: Thread
    ): MutableLiveData<Message> {
        var data = MutableLiveData<Message>()
        val sendingMessage = AbstractThreadHandler.newMessage(MessageType.Text, thread)
        sendingMessage.textString = text
        sendingMessage.messageStatus = MessageSendStatus.Sending
        // date and createdDate each call MyTrueTimeRx.now() separately, so the two stamps can
        // differ by the time between the calls.
        sendingMessage.date =
            Date(MyTrueTimeRx.now().time)
        sendingMessage.createdDate = Date(MyTrueTimeRx.now().time)

        // isNullOrBlank treats null, "" and "   " alike, and all three take the plain send path.
        if (!replyToMsgEntId.isNullOrBlank()) {
            data = sendReply(sendingMessage, replyToMsgEntId, thread)
        } else {
            // The message is stored before processMessages runs and before the value is posted, so
            // observers receive a message that already exists in storage.
            DaoCore.updateEntity(sendingMessage)
            MessageDispatcher.processMessages()
            FrequentContactsManager.incrementCount(thread)
            // postValue delivers later on the main thread, so observers see the message after this
            // method has returned.
            data.postValue(sendingMessage)
        }
        return data
    }

    /**
     * Unlike most send methods, this returns the Message itself, has no reply path and leaves the
     * thread's deleted flag untouched.
     */
    fun sendMoneyMessage(
        transactionId: String,
        messageText: String,
        thread: Thread
    ): Message {
        val sendingMessage = AbstractThreadHandler.newMessage(MessageType.Custom, thread)
        sendingMessage.textString = messageText
        // The nortenixMessageType key tells Custom messages apart; this file uses
        // type_money_transfer, type_gift_envelope, type_bill_split and type_chip_in.
        sendingMessage.setValueForKey("type_money_transfer", "nortenixMessageType")
        // The transfer is identified only by this key; messageText is the text shown in the chat.
        sendingMessage.setValueForKey(transactionId, "transaction_id")
        sendingMessage.messageStatus = MessageSendStatus.Sending
        sendingMessage.date =
            Date(MyTrueTimeRx.now().time)
        sendingMessage.createdDate = Date(MyTrueTimeRx.now().time)
        DaoCore.updateEntity(sendingMessage)
        FrequentContactsManager.incrementCount(thread)
        MessageDispatcher.processMessages()
        return sendingMessage
    }

    /**
     * No text is set, so the message content is only the two keyed values.
     */
    fun sendGiftMessage(
        giftEnvelopeID: String,
        thread: Thread
    ): Message {
        val sendingMessage = AbstractThreadHandler.newMessage(MessageType.Custom, thread)
        sendingMessage.setValueForKey("type_gift_envelope", "nortenixMessageType")
        sendingMessage.setValueForKey(giftEnvelopeID, "gift_envelope_id")
        sendingMessage.messageStatus = MessageSendStatus.Sending
        sendingMessage.date =
            Date(MyTrueTimeRx.now().time)
        sendingMessage.createdDate = Date(MyTrueTimeRx.now().time)
        DaoCore.updateEntity(sendingMessage)
        // A thread the user had deleted is restored when a gift is sent into it, and update()
        // writes the cleared flag.
        if (thread.isDeleted) {
            thread.setDeleted(false)
            thread.update()
        }
        MessageDispatcher.processMessages()
        FrequentContactsManager.incrementCount(thread)
        return sendingMessage
    }

    /**
     * Returns LiveData that stays empty when the computed duration is zero.
     */
    fun sendAudioMessage(
        audioPath: String,
        seconds: Long,
        replyToMsgEntId: String?,
        thread: Thread
    ): MutableLiveData<Message> {
        var data = MutableLiveData<Message>()
        val sendingMessage = AbstractThreadHandler.newMessage(MessageType.Audio, thread)
        val file = File(audioPath)
        // The seconds argument is converted as milliseconds into whole seconds: 4500 becomes 4 and
        // 999 becomes 0.
        val duration = TimeUnit.MILLISECONDS.toSeconds(seconds)
        // The thread is restored before the duration check, so it is un-deleted even when no
        // message is sent.
        if (thread.isDeleted) {
            thread.setDeleted(false)
            thread.update()
        }
        // A duration of 0 stores and dispatches nothing, and data never receives a value, so
        // observers see nothing at all.
        if (duration > 0L) {
            with(sendingMessage) {
                // The visible text is empty; the audio is described only by its keyed values.
                this.textString = ""
                this.setValueForKey(audioPath, "local-path")
                this.setValueForKey(
                    Helper.getMimeTypeFromExtension(file.extension),
                    "mime-type"
                )
                this.setValueForKey(file.extension, "file-ext")
                // java.io.File.length() returns 0 for a path that does not exist, so a missing
                // file is recorded with size 0.
                this.setValueForKey(file.length(), "file-size")
                this.setValueForKey(duration, "audio-length")
                this.messageStatus = MessageSendStatus.Sending
                this.date =
                    Date(MyTrueTimeRx.now().time)
                this.createdDate = Date(MyTrueTimeRx.now().time)
            }
            if (!replyToMsgEntId.isNullOrBlank()) {
                data = sendReply(sendingMessage, replyToMsgEntId, thread)
            } else {
                DaoCore.updateEntity(sendingMessage)
                MessageDispatcher.processMessages()
                FrequentContactsManager.incrementCount(thread)
                data.postValue(sendingMessage)
            }
        }
        return data
    }

    fun sendPictureMessage(
        imagePath: String,
        caption: String?,
        replyToMsgEntId: String?,
        thread: Thread,
        isCompressedImage: Boolean
    ): MutableLiveData<Message> {
        var data = MutableLiveData<Message>()
        // Every later value, including extension, size and bitmap dimensions, is read from the
        // path returned by Helper.getLocalStoragePathForImage rather than from imagePath.
        val copiedImagePath = Helper.getLocalStoragePathForImage(imagePath)
        val file = File(copiedImagePath)

        val sendingMessage = AbstractThreadHandler.newMessage(MessageType.Image, thread)
        with(sendingMessage) {
            this.textString = caption
            this.messageStatus = MessageSendStatus.Sending
            this.date =
                Date(MyTrueTimeRx.now().time)
            this.createdDate = Date(MyTrueTimeRx.now().time)
            this.setValueForKey(copiedImagePath, "local-path")
            this.setValueForKey(Helper.getMimeTypeFromExtension(file.extension), "mime-type")
            this.setValueForKey(file.extension, "file-ext")
            this.setValueForKey(file.length(), "file-size")
            // The caller's compression choice is kept under its own key, apart from
            // file-compressed, which always starts as false here.
            this.setValueForKey(
                isCompressedImage,
                "file-should-compress"
            )
            this.setValueForKey(
                false,
                "file-compressed"
            )
            // The bitmap is decoded only to read its width and height; the !! throws if the copied
            // path is null, and the call ends before anything is stored.
            val bm = Helper.getBitmapFromPath(copiedImagePath!!)
            this.setValueForKey(bm.width, "image-width")
            this.setValueForKey(bm.height, "image-height")
        }

        if (!replyToMsgEntId.isNullOrBlank()) {
            data = sendReply(sendingMessage, replyToMsgEntId, thread)
        } else {
            DaoCore.updateEntity(sendingMessage)
            MessageDispatcher.processMessages()
            FrequentContactsManager.incrementCount(thread)
            data.postValue(sendingMessage)
        }
        return data
    }

    fun sendVideoMessage(
        videoPath: String,
        caption: String?,
        replyToMsgEntId: String?,
        thread: Thread
    ): MutableLiveData<Message> {
        var data = MutableLiveData<Message>()

        // As with pictures, the message refers to the path from
        // Helper.getLocalStoragePathForVideo, and size and extension are read from that file.
        val copiedVideoPath = Helper.getLocalStoragePathForVideo(videoPath)
        val sendingMessage = AbstractThreadHandler.newMessage(MessageType.Video, thread)
        val file = File(copiedVideoPath)
        sendingMessage.textString = caption
        sendingMessage.setValueForKey(copiedVideoPath, "local-path")
        sendingMessage.setValueForKey(
            Helper.getMimeTypeFromExtension(file.extension),
            "mime-type"
        )
        sendingMessage.setValueForKey(
            file.extension,
            "file-ext"
        )
        sendingMessage.setValueForKey(
            file.length(),
            "file-size"
        )
        // Videos record no dimensions and no compression choice; only file-compressed is set, to
        // false.
        sendingMessage.setValueForKey(
            false,
            "file-compressed"
        )
        sendingMessage.messageStatus = MessageSendStatus.Sending
        sendingMessage.date =
            Date(MyTrueTimeRx.now().time)
        sendingMessage.createdDate = Date(MyTrueTimeRx.now().time)

        if (!replyToMsgEntId.isNullOrBlank()) {
            data = sendReply(sendingMessage, replyToMsgEntId, thread)
        } else {
            DaoCore.updateEntity(sendingMessage)
            MessageDispatcher.processMessages()
            FrequentContactsManager.incrementCount(thread)
            data.postValue(sendingMessage)
        }
        return data
    }

    fun sendLocationMessage(
        latLng: LatLng,
        address: String,
        replyToMsgEntId: String?,
        thread: Thread
    ): MutableLiveData<Message> {
        var data = MutableLiveData<Message>()
        val sendingMessage = AbstractThreadHandler.newMessage(MessageType.Location, thread)
        // The address is the visible text, and the coordinates are stored as separate latitude and
        // longitude values.
        sendingMessage.textString = address
        sendingMessage.setValueForKey(
            latLng.latitude,
            "latitude"
        )
        sendingMessage.setValueForKey(
            latLng.longitude,
            "longitude"
        )
        sendingMessage.messageStatus = MessageSendStatus.Sending
        sendingMessage.date =
            Date(MyTrueTimeRx.now().time)
        sendingMessage.createdDate = Date(MyTrueTimeRx.now().time)

        if (!replyToMsgEntId.isNullOrBlank()) {
            data = sendReply(sendingMessage, replyToMsgEntId, thread)
        } else {
            DaoCore.updateEntity(sendingMessage)
            MessageDispatcher.processMessages()
            FrequentContactsManager.incrementCount(thread)
            data.postValue(sendingMessage)
        }
        return data
    }

    fun sendFileMessage(
        filePath: String,
        replyToMsgEntId: String?,
        thread: Thread
    ): MutableLiveData<Message> {
        var data = MutableLiveData<Message>()

        val sendingMessage = AbstractThreadHandler.newMessage(MessageType.File, thread)
        // Unlike pictures and videos, filePath is used directly without a local copy.
        val file = File(filePath)

        // The file name, for example report.pdf, becomes the visible text and later feeds the
        // reply snippet for documents.
        sendingMessage.textString = file.name
        sendingMessage.setValueForKey(filePath, "local-path")
        sendingMessage.setValueForKey(
            Helper.getMimeTypeFromExtension(file.extension),
            "mime-type"
        )
        sendingMessage.setValueForKey(file.extension, "file-ext")
        sendingMessage.setValueForKey(file.length(), "file-size")

        // The comparison is case-sensitive: an extension of "pdf" gets a preview, but "PDF" does
        // not.
        if (file.extension == "pdf") {
            // runCatching swallows any failure in preview generation, and a null result also
            // leaves file-preview-path unset; either way the message is still sent.
            runCatching {
                val bitmapFile = Helper.pdfToBitmapFile(filePath)
                if (bitmapFile != null) {
                    sendingMessage.setValueForKey(bitmapFile.path, "file-preview-path")
                }
            }
        }

        sendingMessage.messageStatus = MessageSendStatus.Sending
        sendingMessage.date =
            Date(MyTrueTimeRx.now().time)
        sendingMessage.createdDate = Date(MyTrueTimeRx.now().time)

        if (!replyToMsgEntId.isNullOrBlank()) {
            data = sendReply(sendingMessage, replyToMsgEntId, thread)
        } else {
            DaoCore.updateEntity(sendingMessage)
            MessageDispatcher.processMessages()
            FrequentContactsManager.incrementCount(thread)
            data.postValue(sendingMessage)
        }
        return data
    }

    fun sendContactMessage(
        json: String,
        replyToMsgEntId: String?,
        thread: Thread
    ): MutableLiveData<Message> {
        var data = MutableLiveData<Message>()
        val sendingMessage = AbstractThreadHandler.newMessage(MessageType.Contact, thread)
        // The JSON is stored verbatim as the text; nothing here parses it, so malformed input is
        // stored as it is.
        sendingMessage.textString = json
        sendingMessage.messageStatus = MessageSendStatus.Sending
        sendingMessage.date =
            Date(MyTrueTimeRx.now().time)
        sendingMessage.createdDate = Date(MyTrueTimeRx.now().time)

        if (!replyToMsgEntId.isNullOrBlank()) {
            data = sendReply(sendingMessage, replyToMsgEntId, thread)
        } else {
            DaoCore.updateEntity(sendingMessage)
            MessageDispatcher.processMessages()
            FrequentContactsManager.incrementCount(thread)
            data.postValue(sendingMessage)
        }
        return data
    }

    fun sendStickerMessage(
        text: String,
        replyToMsgEntId: String?,
        thread: Thread,
        categoryId: Long
    ): MutableLiveData<Message> {
        var data = MutableLiveData<Message>()
        val sendingMessage = AbstractThreadHandler.newMessage(MessageType.Sticker, thread)
        // The sticker name goes under the sticker key, not into textString, so the message has no
        // visible text.
        sendingMessage.setValueForKey(text, "sticker")
        sendingMessage.setValueForKey(categoryId, "category-id")
        sendingMessage.messageStatus = MessageSendStatus.Sending
        sendingMessage.date =
            Date(MyTrueTimeRx.now().time)
        sendingMessage.createdDate = Date(MyTrueTimeRx.now().time)

        if (!replyToMsgEntId.isNullOrBlank()) {
            data = sendReply(sendingMessage, replyToMsgEntId, thread)
        } else {
            DaoCore.updateEntity(sendingMessage)
            MessageDispatcher.processMessages()
            FrequentContactsManager.incrementCount(thread)
            data.postValue(sendingMessage)
        }
        return data
    }

    /**
     * Unlike the other send methods, the reply path returns sendReply's LiveData directly, and
     * sendReply runs its own link preview.
     */
    fun sendLinkMessage(
        text: String,
        replyToMsgEntId: String?,
        thread: Thread
    ): MutableLiveData<Message> {
        val data = MutableLiveData<Message>()
        val sendingMessage = AbstractThreadHandler.newMessage(MessageType.Link, thread)

        sendingMessage.textString = text
        sendingMessage.messageStatus = MessageSendStatus.Sending
        sendingMessage.date =
            Date(MyTrueTimeRx.now().time)
        sendingMessage.createdDate = Date(MyTrueTimeRx.now().time)

        if (!replyToMsgEntId.isNullOrBlank()) {
            return sendReply(sendingMessage, replyToMsgEntId, thread)
        } else {
            // On this path the message is stored and posted without calling processMessages; only
            // the preview callback calls it, so text with no URL is never passed to
            // processMessages here.
            DaoCore.updateEntity(sendingMessage)
            FrequentContactsManager.incrementCount(thread)
            data.postValue(sendingMessage)

            val urls = ChatHelper.extractUrls(text)
            // Only the first URL that ChatHelper.extractUrls returns is previewed; any other URLs
            // in the text get no preview values.
            val urlToLoad = urls.firstOrNull()
            if (urlToLoad != null) {
                val crawler = TextCrawler()
                // makePreview reports back through the callback later, so the statements after
                // this call and the return run before the preview arrives.
                crawler.makePreview(object : LinkPreviewCallback {
                    override fun onPre() {

                    }

                    // A null sourceContent still leads to storing and dispatching, just without
                    // link keys; when it is present, link-img is always written, as an empty
                    // string if no image was found.
                    override fun onPos(sourceContent: SourceContent?, finished: Boolean) {
                        var imageUrl = ""
                        if (sourceContent != null) {
                            if (!sourceContent.images.isNullOrEmpty()) {
                                imageUrl = sourceContent.images.first()
                            }

                            sendingMessage.setValueForKey(
                                sourceContent.title,
                                "link-title"
                            )
                            sendingMessage.setValueForKey(
                                sourceContent.finalUrl,
                                "link-host"
                            )
                            sendingMessage.setValueForKey(
                                sourceContent.description,
                                "link-desc"
                            )
                            sendingMessage.setValueForKey(
                                imageUrl,
                                "link-img"
                            )
                        }

                        // The message is stored again with the preview values and posted a second
                        // time, so observers receive it twice: once bare and once with its
                        // preview.
                        DaoCore.updateEntity(sendingMessage)
                        data.postValue(sendingMessage)
                        MessageDispatcher.processMessages()
                    }

                }, urlToLoad)
            }
        }

        return data
    }

    /**
     * Skips MessageDispatcher and FrequentContactsManager; the message is sent through the
     * handler's blocking send, and the result arrives as a Result.
     */
    fun sendSystemMessage(
        text: String,
        type: SystemMessageType,
        thread: Thread
    ): MutableLiveData<Result<Message>> {

        val data = MutableLiveData<Result<Message>>()
        try {
            val sendingMessage = AbstractThreadHandler.newMessage(MessageType.System, thread)
            sendingMessage.textString = text
            // The enum ordinal is stored, so reordering SystemMessageType entries changes what
            // stored and received numbers mean.
            sendingMessage.setValueForKey(
                type.ordinal,
                "sys-msg-type"
            )
            sendingMessage.messageStatus = MessageSendStatus.Sending
            sendingMessage.date =
                Date(MyTrueTimeRx.now().time)
            sendingMessage.createdDate = Date(MyTrueTimeRx.now().time)

            // The message is stored before the send; the cast to MyXmppThreadHandler throws
            // ClassCastException for any other handler, which the catch below turns into a
            // failure.
            DaoCore.updateEntity(sendingMessage)

            (ChatSDK.thread() as MyXmppThreadHandler).sendMessageBlocking(sendingMessage, {
                // Success is posted only from the send callback; if the callback never runs, data
                // receives no value.
                data.postValue(Result(true, sendingMessage))
            })
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including a failed cast or send, posts a failure Result instead of
            // throwing.
            data.postValue(Result<Any>().failure())
        }
        return data
    }

    /**
     * Sends one Deleted message that lists the removed messages' entity ids; nothing here stores
     * it through DaoCore or marks the removed messages.
     */
    fun sendDeleteMessage(messages: List<UIBaseMessage>, thread: Thread): MutableLiveData<Result<List<UIBaseMessage>>> {
        val data = MutableLiveData<Result<List<UIBaseMessage>>>()
        try {
            // With two messages whose ids are "a1" and "b2", Gson serializes the list to
            // ["a1","b2"] under message-entity-ids.
            val entityIds = messages.map {
                it.dbMessage.entityID
            }
            // Built by hand rather than with AbstractThreadHandler.newMessage, so the sender, a
            // random UUID entityID and the thread are all assigned explicitly.
            val message = Message()
            message.sender = ChatSDK.currentUser()
            message.messageStatus = MessageSendStatus.Sending
            // These system-clock dates are overwritten a few statements later by MyTrueTimeRx
            // values, so only the later values remain on the message.
            message.date = Date(System.currentTimeMillis())
            message.createdDate = Date(System.currentTimeMillis())
            message.entityID = UUID.randomUUID().toString()
            message.messageType = MessageType.Deleted

            message.messageStatus = MessageSendStatus.Sending
            message.date =
                Date(MyTrueTimeRx.now().time)
            message.createdDate = Date(MyTrueTimeRx.now().time)

            message.thread = thread
            message.setValueForKey(
                Gson().toJson(entityIds),
                "message-entity-ids"
            )
            (ChatSDK.thread() as MyXmppThreadHandler).sendMessageBlocking(message, {
                // On success the caller gets back the same list it passed in.
                data.postValue(Result(true, messages))
            }, false)
        } catch (e: Exception) {
            e.printStackTrace()
            data.postValue(Result<Any>().failure())
        }

        return data
    }

    /**
     * Delegates the whole operation to MyStorageManager for this thread.
     */
    fun clearChatHistory(
        thread: Thread
    ) = MyStorageManager.shared().clearChatHistory(thread)

    fun forwardMessage(
        messages: List<Message>,
        threadEntityId: String,
        threadType: Int
    ): Thread {
        // The target thread must already exist locally; the !! below throws NullPointerException
        // before any copy is made.
        val thread = getThreadByTypeAndIdFromLocalStorage(threadType, threadEntityId)
        thread!!.let {
            // Sorting by the original createdDate creates the copies oldest first, and since each
            // copy is stamped in loop order, the new dates keep that order: originals at 10:02 and
            // 10:00 produce the 10:00 copy first.
            messages.sortedBy {
                it.createdDate
            }.forEach { message ->
                val forwardedMessage = ChatHelper.createForwardedMessage(message, thread)
                forwardedMessage.date =
                    Date(MyTrueTimeRx.now().time)
                forwardedMessage.createdDate = Date(MyTrueTimeRx.now().time)
                forwardedMessage.messageStatus = MessageSendStatus.Sending
                DaoCore.updateEntity(forwardedMessage)
            }

            // Counted once per call, however many messages are forwarded.
            FrequentContactsManager.incrementCount(thread)
            MessageDispatcher.processMessages()
            // it and thread are the same object, so the target thread is what is returned.
            return it
        }
    }

    fun getThreadByTypeAndId(threadType: Int, threadEntityId: String): Observable<Thread> {
        // fromCallable is lazy: nothing runs until subscription, and the body runs on the
        // subscriber's scheduler, where createDirectThread blocks through blockingGet.
        return Observable.fromCallable {
            var thread: Thread? = null
            // getCurrentUser()!! throws when no user is signed in; fromCallable delivers that as
            // onError.
            thread = StorageManager.shared()
                .fetchThreadWithEntityID(
                    threadEntityId,
                    ChatHelper.getCurrentUser()!!.entityID,
                    threadType
                )

            // Not stored yet: create the thread for this chat
            if (thread == null) {
                // One-to-one and PTT threads are both created as direct threads, with threadType
                // passed through so the new thread keeps its kind.
                if (threadType == ThreadType.Private1to1 || threadType == ThreadType.PrivatePtt) {
                    // The user is resolved from the bare JID of threadEntityId before the thread
                    // is created.
                    val user = XMPPManager.shared().userManager.updateUserFromVCardQuick(
                        ChatHelper.getBareJID(
                            threadEntityId
                        )
                    )
                    val handler = ChatSDK.thread() as MyXmppThreadHandler
                    thread = handler.createDirectThread(
                        // A user without a vCard name is named by its JID's local part.
                        user.name ?: ChatHelper.getJidLocalPart(threadEntityId),
                        user,
                        threadType
                    ).blockingGet()
                } else if (threadType == ThreadType.PrivateGroup) {
                    thread = ChatHelper.createGroupThread(threadEntityId)
                }
            }

            // For any other thread type with no stored thread, thread stays null here, and the !!
            // error reaches subscribers through onError.
            thread!!
        }
    }

    /**
     * Local lookup only: returns null when no thread matches and never creates one, unlike
     * getThreadByTypeAndId.
     */
    fun getThreadByTypeAndIdFromLocalStorage(threadType: Int, threadEntityId: String): Thread? {
        return StorageManager.shared()
            .fetchThreadWithEntityID(
                threadEntityId,
                ChatHelper.getCurrentUser()!!.entityID,
                threadType
            )
    }

    /**
     * blockingGet blocks the calling thread until the page arrives; pageSize defaults to 30.
     */
    fun loadMoreMessages(fromMessage: Message?, thread: Thread, pageSize: Int = 30): List<Message> {
        return ChatSDK.thread().loadMoreMessagesForThread(fromMessage, thread, pageSize).blockingGet()
    }

    fun searchMoreMessages(fromMessage: Message?, thread: Thread, searchText: String): List<Message> {
        // Blocks the calling thread until the search result is ready, the same way
        // loadMoreMessages does.
        return ChatSDK.thread().searchMoreMessages(fromMessage, thread, searchText).blockingGet()
    }

    fun loadMoreMessagesByType(
        fromMessage: Message?,
        messageType: MessageType,
        thread: Thread
    ): List<Message> {
        // A null fromMessage gives a null date, which is passed straight to the storage query.
        val date = fromMessage?.createdDate
        return StorageManager.shared().fetchMessagesWithMessageTypeForThread(
            thread.id!!, messageType.ordinal, ChatSDK.config().messagesToLoadPerBatch, date
        )
    }

    fun getUnreadMessagesCount(thread: Thread) = MyStorageManager.shared().getUnreadMessagesCount(thread.id.toLong())
    /**
     * Returns the first entry of the stored unread list, or null when there are none.
     */
    fun getFirstUnReadMessage(thread: Thread) = MyStorageManager.shared().getUnreadMessages(thread.id.toLong()).firstOrNull()

    fun getLastReceivedMessageTime(threadID: Long): Date? = MyStorageManager.shared().getLastReceivedMessageTime(threadID)

    /**
     * Local change only: the text is replaced, the type is set to Deleted and the message is saved
     * with update(); nothing is sent.
     */
    fun markMessageAsDeleted(message: Message) {
        // The replacement text is a fixed English string with a trailing space.
        message.textString = "You deleted this message "
        message.type = MessageType.Deleted.ordinal
        message.update()
    }

    fun getMessageByEntityId(entityID: String) = MyStorageManager.shared().getMessageByEntityId(entityID)
    fun getThreadWithUpdatedLastMessage(thread: Thread) = MyStorageManager.shared().getThreadWithUpdatedLastMessage(thread)
    fun searchMessageIndex(messageId: Long, thread: Thread): Int {
        // The position is counted from the bottom of the thread, and it is logged at verbose level
        // before being returned.
        val position = MyStorageManager.shared().getMessagePositionFromBottom(messageId, thread.id.toLong())
        Timber.tag(simpleTag).v("searchMessageIndex() : %s", position)
        return position
    }

    /**
     * Creates one bill-split message per participant other than the current user, each in that
     * participant's one-to-one thread.
     */
    fun sendBillSplitMessage(
        billSplitId: String,
        listParticipants: List<BillSplitParticipantDetailVo>
    ) {
        for (participant in listParticipants) {
            // The current user is skipped by comparing JID local parts: for participants alice,
            // bob and the current user, two messages are created.
            if (ChatHelper.getCurrentUserJidLocalPart() != participant.consumer) {
                // attachDomain turns the consumer id into a thread entity id; a null current user
                // passes a null entityID into the lookup instead of throwing.
                val thread = MyStorageManager.shared()
                    .fetchThreadWithEntityID(
                        ChatHelper.attachDomain(participant.consumer),
                        ChatHelper.getCurrentUser()?.entityID,
                        ThreadType.Private1to1
                    )
                // A missing one-to-one thread is created on the spot, so every remaining
                // participant ends up with a thread.
                val privateThread = (thread ?: ChatHelper.createUserThread(
                    ChatHelper.attachDomain(participant.consumer)
                ))
                if (privateThread.isDeleted) {
                    privateThread.setDeleted(false)
                    privateThread.update()
                }
                val message =
                    AbstractThreadHandler.newMessage(MessageType.Custom, privateThread)
                message.setValueForKey("type_bill_split", "nortenixMessageType")
                message.setValueForKey(billSplitId, "bill_split_id")
                // Each message carries that participant's own payment request id next to the
                // shared bill split id.
                message.setValueForKey(participant.paymentRequestId, "payment_request_id")
                message.messageStatus = MessageSendStatus.Sending
                message.date =
                    Date(MyTrueTimeRx.now().time)
                message.createdDate = Date(MyTrueTimeRx.now().time)

                FrequentContactsManager.incrementCount(privateThread)
                // Saved with message.update() rather than DaoCore.updateEntity, and only after the
                // contact count has been bumped.
                message.update()
            }
        }
        // One dispatch after the loop covers every message; an empty list still calls
        // processMessages.
        MessageDispatcher.processMessages()
    }

    /**
     * Unlike sendBillSplitMessage, there is no self check: every listed contributor receives a
     * message.
     */
    fun sendChipInMessage(
        chipInId: String,
        listContributors: List<String>
    ): Boolean {
        for (participant in listContributors) {
            var thread = MyStorageManager.shared().fetchThreadWithEntityID(
                ChatHelper.attachDomain(
                    participant
                ), ChatHelper.getCurrentUser()?.entityID, ThreadType.Private1to1)
            // A missing one-to-one thread is created, so thread is non-null from here on.
            thread = (thread ?: ChatHelper.createUserThread(
                ChatHelper.attachDomain(
                    participant
                )
            ))
            if (thread.isDeleted) {
                thread.setDeleted(false)
                thread.update()
            }
            val sendingMessage = AbstractThreadHandler.newMessage(MessageType.Custom, thread)
            sendingMessage.setValueForKey("type_chip_in", "nortenixMessageType")
            sendingMessage.setValueForKey(chipInId, "chip_in_id")
            sendingMessage.messageStatus = MessageSendStatus.Sending
            sendingMessage.date =
                Date(MyTrueTimeRx.now().time)
            sendingMessage.createdDate = Date(MyTrueTimeRx.now().time)
            if (thread.isDeleted) {
                thread.setDeleted(false)
                thread.update()
            }
            // Each message is stored inside the loop, and the dispatch after the loop covers them
            // all.
            DaoCore.updateEntity(sendingMessage)
            FrequentContactsManager.incrementCount(thread)
        }
        MessageDispatcher.processMessages()
        // Always returns true; any exception thrown in the loop propagates to the caller instead.
        return true
    }

    /**
     * Turns a prepared message into a reply: it converts the quoted message, builds a snippet,
     * icon and thumbnail, records the quoted message's details, switches the type to Reply, then
     * stores and dispatches. The reply is posted once at the end; link replies are posted again
     * after the crawl.
     */
    private fun sendReply(
        reply: Message,
        replyToMsgEntId: String,
        thread: Thread
    ): MutableLiveData<Message> {
        val data = MutableLiveData<Message>()
        val messageToReply = ChatHelper.getMessageByEntityId(replyToMsgEntId)
        // When the quoted message does not exist locally, the message is stored and dispatched
        // without reply data.
        if (messageToReply != null) {
            // The UI type of the converted message picks the branch below; a type with no branch
            // leaves all three reply values null, and they are still written under their keys.
            val quoitableMessage = ChatHelper.getConvertedMessage(messageToReply)
            var replyMsgThumbnail: Any? = null
            var replyIcon: Any? = null
            var replySnippet: String? = null

            when (quoitableMessage) {
                is UITextMessage -> {
                    val txtOrignal = quoitableMessage.text

                    // Blank text uses the type label; text under 100 characters is kept whole;
                    // otherwise the first 100 characters get "..." appended, so both a
                    // 150-character and a 100-character text become 103 characters.
                    replySnippet = if (txtOrignal.isNullOrBlank()) {
                        "Text"
                    } else {
                        if(txtOrignal!!.length < 100) {
                            txtOrignal
                        } else {
                            "${txtOrignal.take(100)}..."
                        }
                    }

                    replyIcon = null
                    replyMsgThumbnail = null
                }
                is UILocationMessage -> {
                    // The !! throws when either coordinate is missing, and the reply is then never
                    // stored.
                    val lat = quoitableMessage.latitude!!
                    val lng = quoitableMessage.longitude!!
                    // The thumbnail is a remote map URI built from the quoted coordinates and the
                    // application's default URL parameters.
                    val uriData = LocationUtils.getRemoteUri(
                        lat.toDouble(),
                        lng.toDouble(),
                        LocationUtils.defaultUrlLocationParams(
                            MyNorteNixApplication.instance
                        )
                    )
                    replyMsgThumbnail = uriData
                    replyIcon = R.drawable.ic_dlg_location
                    val txtOrignal = quoitableMessage.text

                    replySnippet = if (txtOrignal.isNullOrBlank()) {
                        "Location"
                    } else {
                        if(txtOrignal!!.length < 100) {
                            txtOrignal
                        } else {
                            "${txtOrignal.take(100)}..."
                        }
                    }
                }
                is UIPictureMessage -> {
                    replyMsgThumbnail = quoitableMessage.thumbnailUrl
                    replyIcon = R.drawable.ic_dlg_img
                    val txtOrignal = quoitableMessage.text

                    replySnippet = if (txtOrignal.isNullOrBlank()) {
                        "Picture"
                    } else {
                        if(txtOrignal!!.length < 100) {
                            txtOrignal
                        } else {
                            "${txtOrignal.take(100)}..."
                        }
                    }
                }
                is UIAudioMessage -> {
                    replyMsgThumbnail = null
                    replyIcon = R.drawable.ic_dlg_vioce
                    replySnippet = "Audio"
                    // If the duration is missing or fails to format, runCatching leaves the
                    // snippet as "Audio"; otherwise it becomes "Audio (" plus the formatted
                    // duration plus ")".
                    runCatching {
                        val duration = Utils.formatTimeSecondsToMinutes(quoitableMessage.audioDuration!!.toInt())
                        replySnippet += " ($duration)"
                    }
                }
                is UIVideoMessage -> {
                    replyMsgThumbnail = quoitableMessage.thumbnailUrl
                    replyIcon = R.drawable.ic_movies
                    val txtOrignal = quoitableMessage.text

                    replySnippet = if (txtOrignal.isNullOrBlank()) {
                        "Video"
                    } else {
                        if(txtOrignal!!.length < 100) {
                            txtOrignal
                        } else {
                            "${txtOrignal.take(100)}..."
                        }
                    }
                }
                is UIStickerMessage -> {
                    // Category and sticker name are joined by a slash: categoryId 5 and sticker
                    // smile give "5/smile".
                    replyMsgThumbnail = "${quoitableMessage.categoryId}/${quoitableMessage.stickerName}"
                    replyIcon = R.drawable.ic_dlg_img
                    replySnippet = "Sticker"
                }
                is UIFileMessage -> {
                    // For documents, the thumbnail value is the extension string, for example
                    // "pdf", not an image.
                    replyMsgThumbnail = quoitableMessage.extension
                    replyIcon = R.drawable.ic_dlg_doc
                    val txtOrignal = quoitableMessage.text

                    replySnippet = if (txtOrignal.isNullOrBlank()) {
                        "Document"
                    } else {
                        if(txtOrignal!!.length < 100) {
                            txtOrignal
                        } else {
                            "${txtOrignal.take(100)}..."
                        }
                    }
                }
                is UIBillSplitMessage -> {
                    replyMsgThumbnail = null
                    replyIcon = R.drawable.ic_billsplit
                    replySnippet = "Bill Split Request"
                }
                is UIGiftMessage -> {
                    replyMsgThumbnail = null
                    replyIcon = R.drawable.ic_gift_envelop_icon
                    replySnippet = "Gift Envelope"
                }
                is UIMoneyMessage -> {
                    replyMsgThumbnail = null
                    replyIcon = R.drawable.ic_dlg_money
                    replySnippet = "Money Transfer"
                }
                is UIChipInMessage -> {
                    replyMsgThumbnail = null
                    replyIcon = R.drawable.ic_chipin_icon
                    replySnippet = "Chip In Request"
                }

                is UIContactMessage -> {
                    replyMsgThumbnail = null
                    replyIcon = R.drawable.ic_dlg_contact
                    replySnippet = "Contact Details"
                }
            }

            // The icon is stored as a drawable resource id, or null for quoted text messages.
            reply.setValueForKey(
                replyIcon, "reply-original-message-type-icon"
            )
            reply.setValueForKey(
                replyMsgThumbnail, "reply-original-message-thumbnail"
            )
            reply.setValueForKey(
                replySnippet, "reply-original-message-snippet"
            )
            // This is evaluated while reply.type still holds the original type, since the type is
            // switched to Reply only afterwards.
            reply.setValueForKey(
                ChatHelper.getReplyMessageType(reply),
                "replyMessageType"
            )
            // The quoted message's sender is recorded by entity id.
            reply.setValueForKey(messageToReply.sender.entityID, "reply-user")
            reply.setValueForKey(
                replyToMsgEntId,
                "reply-to_message-entity-id"
            )

            // The original type and text are captured before the type becomes Reply, so the link
            // check below still sees the original type.
            val replyMsgType = reply.type
            val linkMsgText = reply.textString
            reply.type = MessageType.Reply.ordinal
            reply.messageStatus = MessageSendStatus.Sending
            reply.date = Date(MyTrueTimeRx.now().time)
            reply.createdDate = Date(MyTrueTimeRx.now().time)

            // Stored before any preview is fetched, so a reply is saved even if the crawl never
            // calls back.
            DaoCore.updateEntity(reply)

            // For link replies, processMessages is called only from the preview callback; when no
            // URL is extracted, this branch dispatches nothing.
            if (replyMsgType == MessageType.Link.ordinal) {
                val urls = ChatHelper.extractUrls(linkMsgText)
                val urlToLoad = urls.firstOrNull()
                if (urlToLoad != null) {
                    val crawler = TextCrawler()
                    crawler.makePreview(object : LinkPreviewCallback {
                        override fun onPre() {

                        }

                        // As in sendLinkMessage, a null sourceContent still stores and dispatches
                        // the reply, only without link keys.
                        override fun onPos(sourceContent: SourceContent?, finished: Boolean) {
                            var imageUrl = ""
                            if (sourceContent != null) {
                                if (!sourceContent.images.isNullOrEmpty()) {
                                    imageUrl = sourceContent.images.first()
                                }

                                reply.setValueForKey(
                                    sourceContent.title,
                                    "link-title"
                                )
                                reply.setValueForKey(
                                    sourceContent.finalUrl,
                                    "link-host"
                                )
                                reply.setValueForKey(
                                    sourceContent.description,
                                    "link-desc"
                                )
                                reply.setValueForKey(
                                    imageUrl,
                                    "link-img"
                                )
                            }

                            DaoCore.updateEntity(reply)
                            // This second post goes to the LiveData returned by this method, so
                            // link-reply observers receive the message twice.
                            data.postValue(reply)
                            MessageDispatcher.processMessages()
                        }

                    }, urlToLoad)
                }
            } else {
                MessageDispatcher.processMessages()
            }
            // Counted once per reply, whichever branch ran above.
            FrequentContactsManager.incrementCount(thread)
        } else {
            // A quoted message that is not found locally gives the plain store-and-dispatch path,
            // with no reply keys.
            DaoCore.updateEntity(reply)
            MessageDispatcher.processMessages()
            FrequentContactsManager.incrementCount(thread)
        }
        // Reached on every path, so the reply is always posted at least once.
        data.postValue(reply)
        return data
    }

    /**
     * Unlike sendAudioMessage, the duration is read from the file's metadata rather than taken
     * from the caller, and there is no reply path.
     */
    fun sendPttAudioMessage(
        audioPath: String,
        thread: Thread
    ): MutableLiveData<Message> {
        var data = MutableLiveData<Message>()
        val sendingMessage = AbstractThreadHandler.newMessage(MessageType.PTT, thread)
        val file = File(audioPath)
        // Any failure, from setDataSource or from parsing the metadata, yields 0 and so sends
        // nothing.
        val duration = try {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(audioPath)
                // The duration metadata is in milliseconds; div(1000) turns it into whole seconds.
                // For example, 75500 ms gives 75500 / 1000 = 75.
                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()?.div(1000) ?: 0L
                Timber.tag(simpleTag).v("Audio Duration: %s", duration)
                duration
            } finally {
                // finally releases the retriever even when extraction throws.
                retriever.release()
            }
        } catch (e: Exception) {
            Timber.tag(simpleTag).v("Unable to get audio duration")
            e.printStackTrace()
            0L
        }

        // A recording shorter than one second, or one whose duration could not be read, stores
        // nothing and leaves data without a value.
        if (duration > 0L) {
            with(sendingMessage) {
                this.textString = ""
                this.setValueForKey(audioPath, "local-path")
                this.setValueForKey(
                    Helper.getMimeTypeFromExtension(file.extension),
                    "mime-type"
                )
                this.setValueForKey(file.extension, "file-ext")
                this.setValueForKey(file.length(), "file-size")
                this.setValueForKey(duration, "audio-length")
                // Only date is stamped here; createdDate is not assigned in this method.
                this.messageStatus = MessageSendStatus.Sending
                this.date =
                    Date(MyTrueTimeRx.now().time)
            }
            // The contact count is bumped before the message is stored, the reverse of the order
            // used by most other send methods.
            FrequentContactsManager.incrementCount(thread)
            DaoCore.updateEntity(sendingMessage)
            MessageDispatcher.processMessages()
            data.postValue(sendingMessage)
        }
        return data
    }

    /**
     * Disposes everything held in disposableList.
     */
    fun destroy() {
        disposableList.dispose()
    }
}
