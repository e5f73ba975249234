/*
 * Queues outgoing chat messages that storage reports as pending and sends them over XMPP, one at a
 * time for each media kind. processMessages starts a background loop that reloads the pending list
 * every second while the session is connected. It offers each message to one of five actors (text,
 * audio, video, file, image), chosen by type. Each actor uploads media when needed, checks that
 * the message is ready, sends it, then polls the stored status until it leaves Sending. Server
 * acknowledgements arrive through onServerAcknowledged, which records the stanza ID so later
 * passes skip that message; the cancel set ecl, processedMessages and shouldStop are shared by the
 * loop, the actors and outside callers.
 */
package com.nortenix.app.kotlin.chat.message.dispatcher

import android.os.Handler
import android.os.Looper
import android.widget.Toast

import co.weldania.core.dao.Message
import co.weldania.core.dao.Thread
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.StorageManager
import co.weldania.core.types.MessageSendStatus
import co.weldania.core.types.MessageType
import co.weldania.xmpp.XMPPManager
import co.weldania.xmpp.listeners.ReceiptListener
import co.weldania.xmpp.listeners.StanzaAckListener

import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.base.XMPPSessionManager
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyXmppThreadHandler
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper

import java.io.FileNotFoundException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor

import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.packet.Stanza
import org.jxmpp.stringprep.XmppStringprepException

import timber.log.Timber

/**
 * Passes itself as the acknowledgement listener to sendMessageBlocking, so server acks for every
 * send come back to this single instance.
 */
object MessageDispatcher : StanzaAckListener {

    internal var TAG: String = MessageDispatcher::class.java.simpleName
    /**
     * Filled as a side effect of shouldContinue and read right afterwards by the loop in
     * processMessages; it is null when the storage read throws.
     */
    private var pendingMessages: List<Message>? = null
    /**
     * Guards against starting a second loop; it is set before the launch so a later call already
     * sees it while the coroutine starts.
     */
    private var isRunning = false
    /**
     * Stanza IDs of acknowledged messages, guarded by its own monitor because acks and the
     * dispatch loop run on different threads. Entries leave only through handleFailure or the
     * clear at the end of the loop.
     */
    private val processedMessages = HashSet<String>()

    // Entity IDs of messages whose sending was canceled by the user
    internal var ecl = HashSet<String>()
    /**
     * Set by send when the connection drops; it ends both the actor's wait loop and the dispatch
     * loop, and processMessages resets it on every call.
     */
    var shouldStop = false
    /**
     * Receives -1 from handleFailure whenever a message fails.
     */
    var messageUploadProgressListener: MessageUploadProgressListener? = null

    private var sessionMap = HashMap<String, Boolean>()

    /**
     * Each actor drains its channel in order and stays suspended in send until that message is
     * acknowledged or given up. Messages of one kind therefore go out one at a time, while the
     * five kinds run side by side. The actor uses the default capacity, a rendezvous channel, so
     * offer succeeds only while the actor is idle and waiting for input.
     */
    private val textChannel: SendChannel<Message> = GlobalScope.actor {
        for (m in channel) {
            send(m)
        }
    }

    /**
     * Carries Audio, PTT and audio replies.
     */
    private val audioChannel: SendChannel<Message> = GlobalScope.actor {
        for (m in channel) {
            send(m)
        }
    }

    /**
     * Carries Video and video replies.
     */
    private val videoChannel: SendChannel<Message> = GlobalScope.actor {
        for (m in channel) {
            send(m)
        }
    }

    /**
     * Carries File and file replies.
     */
    private val fileChannel: SendChannel<Message> = GlobalScope.actor {
        for (m in channel) {
            send(m)
        }
    }

    /**
     * Carries Image and image replies.
     */
    private val imageChannel: SendChannel<Message> = GlobalScope.actor {
        for (m in channel) {
            send(m)
        }
    }

    /**
     * Returns the stored list, possibly empty. Any exception is printed and yields null, which
     * shouldContinue treats like an empty list, so the loop ends.
     */
    private fun fetchPendingMessages(): List<Message>? {
        try {
            Timber.tag(TAG).d("Check for pending messages...")
            val pendingMessagesList = MyStorageManager.shared().getAllPendingMessages()
            if (pendingMessagesList.isNullOrEmpty()) {
                Timber.tag(TAG).d("No messages pending")
            } else {
                Timber.tag(TAG).d("Pending messages count:%s", pendingMessagesList.size)

            }
            return pendingMessagesList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * Used only for the log line in send; for Text it appends the message body, so the body
     * appears in debug logs.
     */
    private fun getMessageInfo(message: Message): String {
        when (message.messageType) {
            MessageType.Audio -> return MessageType.Audio.name
            MessageType.Contact -> return MessageType.Contact.name
            MessageType.Custom -> return MessageType.Custom.name
            MessageType.File -> return MessageType.File.name
            MessageType.Image -> return MessageType.Image.name
            MessageType.Link -> return MessageType.Link.name
            MessageType.Location -> return MessageType.Location.name
            MessageType.Reply -> return MessageType.Reply.name
            MessageType.Sticker -> return MessageType.Sticker.name
            MessageType.System -> return MessageType.System.name
            MessageType.Text -> return MessageType.Text.name + ":" + message.textString
            MessageType.Video -> return MessageType.Video.name
            else ->
                return "Unknown message type"
        }
    }

    /**
     * Looked up fresh by entity ID on every poll rather than read from the Message held by send,
     * so the wait loop sees status written elsewhere.
     */
    private fun getMessageStatus(messageEntityId: String): MessageSendStatus {
        return StorageManager.shared().getMessageWithEntityID(messageEntityId).messageStatus
    }

    /**
     * Persists the new status, then drops the ID from processedMessages so a later pass offers the
     * message again if it is still pending. Retry is used for transient faults and Failed (the
     * default) for final ones.
     */
    private fun handleFailure(message: Message, status: MessageSendStatus = MessageSendStatus.Failed) {
        Timber.tag(TAG).d("Message sending failed updating status to: %s", status.name)
        message.messageStatus = status
        message.update()
        synchronized(processedMessages) { processedMessages.remove(message.entityID) }
        messageUploadProgressListener?.onProgressChanged(-1, message)
    }

    /**
     * Returns false when the upload left no URL under the key for its type; for example, an Image
     * whose "image-url" is null or "" is rejected. Reply messages are checked through their
     * "replyMessageType" value against the same four keys. A false result makes send return
     * without sending or waiting.
     */
    private fun isReadyToSend(message: Message): Boolean {
        if (message.messageType == MessageType.Image) {
            val url: String? = message.valueForKey("image-url") as String?
            if (url.isNullOrEmpty()) {
                Timber.tag(TAG).d("Unable to send: Image not uploaded")
                return false
            }
        }

        if (message.messageType == MessageType.Video) {
            val url: String? = message.valueForKey("video-url") as String?
            if (url.isNullOrEmpty()) {
                Timber.tag(TAG).d("Unable to send: Video not uploaded")
                return false
            }
        }

        if (message.messageTypeIs(MessageType.Audio, MessageType.PTT)) {
            val url: String? = message.valueForKey("audio-url") as String?
            if (url.isNullOrEmpty()) {
                Timber.tag(TAG).d("Unable to send: Audio not uploaded")
                return false
            }
        }

        if (message.messageType == MessageType.File) {
            val url: String? = message.valueForKey("file-url") as String?
            if (url.isNullOrEmpty()) {
                Timber.tag(TAG).d("Unable to send: File not uploaded")
                return false
            }
        }

        if (message.messageType == MessageType.Reply) {
            if (message.stringForKey("replyMessageType") == "image") {
                val url: String? = message.valueForKey("image-url") as String?
                if (url.isNullOrEmpty()) {
                    Timber.tag(TAG).d("Unable to send: Image not uploaded")
                    return false
                }
            }

            if (message.stringForKey("replyMessageType") == "video") {
                val url: String? = message.valueForKey("video-url") as String?
                if (url.isNullOrEmpty()) {
                    Timber.tag(TAG).d("Unable to send: Video not uploaded")
                    return false
                }
            }

            if (message.stringForKey("replyMessageType") == "audio") {
                val url: String? = message.valueForKey("audio-url") as String?
                if (url.isNullOrEmpty()) {
                    Timber.tag(TAG).d("Unable to send: Audio not uploaded")
                    return false
                }
            }

            if (message.stringForKey("replyMessageType") == "file") {
                val url: String? = message.valueForKey("file-url") as String?
                if (url.isNullOrEmpty()) {
                    Timber.tag(TAG).d("Unable to send: File not uploaded")
                    return false
                }
            }

        }

        // The cancel list and the Failed check apply to every message type, replies included.
        if (ecl.contains(message.entityID)) {
            Timber.tag(TAG).d("Unable to send: User has canceled message sending")
            return false
        }

        if (message.messageStatus == MessageSendStatus.Failed) {
            Timber.tag(TAG).d("Unable to send: Message has been marked as failed")
            return false
        }

        return true
    }

    /**
     * Returns true for every thread, so send always goes on to the upload step.
     */
    private fun buildOmemoSession(thread: Thread): Boolean {
        return true
    }

    /**
     * Returns the same Message instance it was given, after setting it to Sending and persisting
     * it. A cancellation found in ecl is thrown and caught locally, so it goes through
     * handleUploadFailure like any upload error, and the message is still persisted afterwards.
     */
    private fun performUploadIfRequired(message: Message): Message {

        try {
            if (ecl.contains(message.entityID)) {
                throw RuntimeException("User canceled upload")
            } else {
                message.messageStatus = MessageSendStatus.Sending

                // Reply messages are routed by their "replyMessageType" value; any other value,
                // and types such as Text or Location, go to uploadUnknown.
                when (message.messageType) {
                    MessageType.Audio, MessageType.PTT -> {
                        uploadAudio(message)
                    }
                    MessageType.File -> {
                        uploadPreviewWithFile(message)
                    }
                    MessageType.Image -> {
                        compressAndUploadImage(message)
                    }
                    MessageType.Video -> {
                        compressAndUploadVideo(message)
                    }
                    MessageType.Reply -> {
                        when (message.stringForKey("replyMessageType")) {
                            "audio" -> {
                                uploadAudio(message)
                            }
                            "file" -> {
                                uploadPreviewWithFile(message)
                            }
                            "image" -> {
                                compressAndUploadImage(message)
                            }
                            "video" -> {
                                compressAndUploadVideo(message)
                            }
                            else -> {
                                uploadUnknown(message)
                            }
                        }
                    }
                    else -> {
                        uploadUnknown(message)
                    }
                }
            }
        } catch (e: Exception) {
            handleUploadFailure(message, e)
        }

        message.update()

        return message
    }

    /*If message was not confirmed by the server within 10 secs*/
    private const val MESSAGE_RETRY_THRESHOLD = 10_000

    /**
     * Runs inside a channel actor, so that actor's queue is blocked until this returns.
     */
    private suspend fun send(message: Message) {
        try {
            Timber.tag(TAG).d("Sending Message: %s", getMessageInfo(message))
            val thread = message.thread
            if (buildOmemoSession(thread)) {
                val preparedMessage = performUploadIfRequired(message)
                if (!isReadyToSend(preparedMessage)) {
                    return
                }

                (ChatSDK.thread() as MyXmppThreadHandler).sendMessageBlocking(preparedMessage, this)

                //waiting
                var elapsedTime = 0
                // Polls every 500 ms. elapsedTime reaches 10000 after 20 delays, and the message
                // is then sent again and the counter restarts. A silent server therefore sees a
                // resend about every 10 seconds until the stored status changes or shouldStop is
                // set.
                while (getMessageStatus(message.entityID) == MessageSendStatus.Sending && !shouldStop) {
                    Timber.tag(TAG).d("Delivery not received from server, waiting")

                    if (elapsedTime >= MESSAGE_RETRY_THRESHOLD) {
                        //client still waiting for ack from the server after threshold specified
                        //lets try again

                        Timber.tag(TAG).d("Waiting time exceeded message retry threshold, sending message again")

                        (ChatSDK.thread() as MyXmppThreadHandler).sendMessageBlocking(message, this@MessageDispatcher)
                        elapsedTime = 0
                    }

                    delay(500)
                    elapsedTime += 500
                    Timber.tag(TAG).d("Time elapsed (ms): %s", elapsedTime)
                }
                //acknowledged
            } else {
                /*Session is not ready for sending, wait*/
                handleFailure(message, MessageSendStatus.Retry)

            }
        } catch (e: Exception) {
            Timber.tag(TAG).d(e)
            // A missing file is final (Failed) and shows a toast. A lost connection marks the
            // message Retry and stops all loops. Any other error retries Text messages but fails
            // every other type.
            if (e is FileNotFoundException) {
                showToastWithInfo("Error: File not found")
                handleFailure(message)
            } else if (e is SmackException.NotConnectedException) {
                handleFailure(message, MessageSendStatus.Retry)

                //Looks like xmpp connection is not active
                //restart session
                XMPPSessionManager.let {
                    if (it.isConnected) {
                        it.isConnected = false
                    }
                    it.checkSessionAlive(MyNorteNixApplication.instance)
                }

                Timber.tag(TAG).d("Not connected, waiting for connection %s", e.message)
                // Stops the dispatch loop and the other actors' wait loops; the next
                // processMessages call clears it.
                shouldStop = true
            } else {
                Timber.tag(TAG).d("Exception raised: %s", e.message)
                if (message.messageType == MessageType.Text) {
                    handleFailure(message, MessageSendStatus.Retry)
                } else {
                    handleFailure(message)
                }
            }
        }
    }

    /**
     * Returns whether an actor accepted the message right away. It returns false when that actor
     * is still busy with an earlier message (rendezvous channel) or when the type is unrecognised;
     * the loop simply offers the message again one second later.
     */
    internal fun sendMessage(message: Message): Boolean {
        var isQueued = false
        when (message.messageType) {
            MessageType.Audio, MessageType.PTT -> run {
                isQueued = audioChannel.offer(message)
            }
            MessageType.Contact -> run {
                isQueued = textChannel.offer(message)
            }
            MessageType.Custom -> run {
                isQueued = textChannel.offer(message)
            }
            MessageType.File -> run {
                isQueued = fileChannel.offer(message)
            }
            MessageType.Image -> run {
                isQueued = imageChannel.offer(message)
            }
            MessageType.Link -> run {
                isQueued = textChannel.offer(message)
            }
            MessageType.Location -> run {
                isQueued = textChannel.offer(message)
            }
            MessageType.Reply -> {

                //Get meta key if exists will route to required channel otherwise will send to text channel
                ChatHelper.getMessageMetaValue(message.entityID!!, "replyMessageType")?.let {
                    when (it) {
                        "file" -> {
                            return fileChannel.offer(message)
                        }
                        "audio" -> {
                            return audioChannel.offer(message)
                        }
                        "image" -> {
                            return imageChannel.offer(message)
                        }
                        "video" -> {
                            return videoChannel.offer(message)
                        }
                        else -> isQueued = textChannel.offer(message)
                    }
                } ?: kotlin.run {
                    isQueued = textChannel.offer(message)
                }
            }
            MessageType.System -> run {
                isQueued = textChannel.offer(message)
            }
            MessageType.Text -> run {
                isQueued = textChannel.offer(message)
            }
            MessageType.Sticker -> run {
                isQueued = textChannel.offer(message)
            }
            MessageType.Video -> run {
                isQueued = videoChannel.offer(message)
            }
            else -> {
                Timber.tag(TAG).d("Unknown message type: %s", message.messageType.name)
            }
        }
        return isQueued
    }

    /**
     * Reloads pending messages on every call and stores them in pendingMessages. It returns true
     * only when there is at least one pending message and the session reports connected.
     */
    internal fun shouldContinue(): Boolean {
        pendingMessages = fetchPendingMessages()

        return !pendingMessages.isNullOrEmpty() && XMPPSessionManager.isConnected
    }

    /**
     * Treats the stanza ID as the message's entity ID: it updates the status, fires the sent
     * receipt for the stored message, then records the ID so processMessages skips it unless its
     * status is Retry. Packets without an ID are ignored.
     */
    override fun onServerAcknowledged(packet: Stanza?) {
        if (packet != null) {
            try {
                val stanzaID = packet.getStanzaId()
                if (stanzaID != null) {
                    Timber.tag(TAG).v("stanzaID : %s", stanzaID)
                    Timber.tag(TAG).d("Delivery received from server, processing next message")
                    XMPPManager.shared().updateMessageStatus(stanzaID)
                    ReceiptListener.onSentReceiptReceived(StorageManager.shared().getMessageWithEntityID(stanzaID))

                    synchronized(processedMessages) { processedMessages.add(stanzaID) }
                }
            } catch (e: XmppStringprepException) {
                Timber.tag(TAG).d(e)
            }
        }
    }

    /**
     * Can be called repeatedly: while the loop is running, a call only clears shouldStop and logs.
     */
    fun processMessages() {

        shouldStop = false

        if (!isRunning) {
            isRunning = true
            GlobalScope.launch(Dispatchers.IO) {
                isRunning = true

                while (shouldContinue() && !shouldStop) {

                    pendingMessages?.forEach { message: Message ->
                        if (synchronized(processedMessages) { processedMessages.contains(message.entityID) } && message.messageStatus != MessageSendStatus.Retry) {
                            Timber.tag(TAG).d("Message already in channel, skipping")
                        } else {
                            sendMessage(message)
                        }
                    }

                    // One-second pause between passes; each pass reloads the list from storage.
                    delay(1000)
                }

                // Clearing both sets on exit means acknowledgements and cancellations are
                // forgotten once the loop ends, so a canceled message that is still pending can be
                // sent by a later run.
                synchronized(processedMessages) { processedMessages.clear() }

                ecl.clear()

                // Reset here so that the next processMessages call starts a new loop.
                isRunning = false
            }
        } else {
            Timber.tag(TAG).d("Already running")
        }
    }

    /**
     * Posts to the main looper because send runs on actor coroutines off the main thread, and a
     * Toast must be shown from the main thread.
     */
    internal fun showToastWithInfo(text: String) {
        try {
            Handler(Looper.getMainLooper()).post(Runnable {
                Toast.makeText(MyNorteNixApplication.instance, text, Toast.LENGTH_SHORT).show()
            })
        } catch (e: Exception) {
            Timber.tag(TAG).d("Unable to display toast: %s", e.message)
        }
    }

    /**
     * Only adds the ID to ecl. performUploadIfRequired and isReadyToSend check it before the next
     * upload or send, but a send already waiting for its ack is not interrupted.
     */
    fun stopMessageUpload(entityId: String) {
        ecl.add(entityId)
    }

    /**
     * Implemented by callers; this object only ever passes -1, on failure.
     */
    interface MessageUploadProgressListener {
        fun onProgressChanged(progress: Int, message: Message)
    }

}
