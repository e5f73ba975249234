/*
 * Turns incoming chat-marker stanzas into stored message statuses and delivery reports, and
 * removes queued outgoing markers once the server acknowledges them. The listener callbacks hand
 * each stanza to one of two actors through coroutines launched on the IO dispatcher. Each actor
 * drains its channel one item at a time, so processChatMarker never overlaps with itself, and
 * neither does updateDeliveryStatus. Send failures reported through onError mark the matching
 * queue entries as Failed.
 */
package co.weldania.xmpp.listeners

import android.annotation.SuppressLint

import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.User
import co.weldania.core.events.NetworkEvent
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.NetworkManager
import co.weldania.core.session.StorageManager
import co.weldania.core.types.MessageSendStatus
import co.weldania.xmpp.XMPPManager
import co.weldania.xmpp.utils.NortenixSharedPreferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements

import timber.log.Timber

class XMPPChatMarkersListener : IncomingChatMarkerMessageListener {

    companion object {
        private val TAG = XMPPChatMarkersListener::class.java.simpleName
    }

    // Incoming chat markers are handled one at a time, in arrival order
    private val deliveryChannel = GlobalScope.actor<DeliveryModel> {
        for (model in channel) {
            val message = model.message
            val deliveryStatus = model.deliveryStatus
            // Unpacks the model so processChatMarker receives the original stanza and the status
            // implied by its marker type.
            processChatMarker(message, deliveryStatus)
        }
    }

    // Server acknowledgements of sent markers are handled one at a time, in arrival order
    private val deliveryAckChannel = GlobalScope.actor<Stanza> {
        for (stanza in channel) {
           updateDeliveryStatus(stanza)
        }
    }

    @SuppressLint("CheckResult")
    private fun processChatMarker(message: Message, messageSendStatus: MessageSendStatus) {
        try {
            var threadId: String? = null
            // Returns silently when no stored message has this stanza ID, or when that message has
            // no thread.
            val entityMessage = StorageManager.shared().getMessageWithEntityID(message.stanzaId) ?: return
            entityMessage.thread ?: return
            // Once a message is Seen, later markers are ignored, so a late Delivered cannot
            // downgrade it.
            if (entityMessage.messageStatus == MessageSendStatus.Seen) return
            if (messageSendStatus == MessageSendStatus.Delivered || messageSendStatus == MessageSendStatus.Seen) {
                // Seen markers are dropped entirely while read receipts are disabled locally.
                if (messageSendStatus == MessageSendStatus.Seen && !NortenixSharedPreferences.getReadReceiptsEnabled()) return
                // The reporter ID is the sender's bare JID for one-to-one threads and the resource
                // part of the sender address for groups. Other thread types leave it null, so
                // nothing is saved.
                threadId = when (entityMessage!!.thread.type) {
                    ThreadType.Private1to1 -> message.from.asBareJid().toString()
                    ThreadType.PrivateGroup -> message.from.resourceOrNull?.toString()
                    else -> threadId
                }
                if (threadId != null) {
                    // Fetches the user entity for that ID, creating it if missing, so the report
                    // can reference its database id.
                    val userId = StorageManager.shared().fetchOrCreateEntityWithEntityID(User::class.java, threadId).id
                    // Only one-to-one threads change the message's own status. Group messages get
                    // per-user reports only.
                    if (entityMessage.thread.type == ThreadType.Private1to1) {
                        entityMessage.status = messageSendStatus.ordinal
                        entityMessage.update()
                    }
                    // Statuses are stored as enum ordinals, so reordering MessageSendStatus
                    // changes the meaning of rows already saved.
                    XMPPManager.shared().saveMessageDeliveryReports(messageSendStatus.ordinal, entityMessage, threadId, userId)
                    Timber.tag("ChatMarkerDebug").d(
                            "Updated message status"
                        + "<br>Receipt Entity ID: ${message.stanzaId}"
                        + "<br>From User/Group: ${message.from}"
                        + "<br>Message Status: ${messageSendStatus.name}")
                    if (messageSendStatus == MessageSendStatus.Delivered) {
                        ReceiptListener.onReadReceiptReceived(entityMessage!!)
                    } else {
                        // A Seen marker in a one-to-one thread also posts a presence event that
                        // marks the other user online.
                        if (entityMessage.thread.type == ThreadType.Private1to1) {
                            val event = NetworkEvent.userPresenceUpdated(entityMessage.thread
                                    .otherUser())
                            event.user.setIsOnline(true)
                            NetworkManager.shared().a.bus.send(event)
                        }
                        ReceiptListener.onSeenReceiptReceived(entityMessage!!)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is logged here and swallowed. The marker is not retried.
            Timber.tag("ChatMarkerDebug").d(
                    "Error updating message status"
                + "<br>Receipt Entity ID: ${message.stanzaId}"
                + "<br>From User/Group: ${message.from}"
                + "<br>Message Status: ${messageSendStatus.name}")
        }
    }

    private fun updateDeliveryStatus(packet: Stanza) {
        // Acknowledged stanzas without extensions are ignored.
        if (!packet.extensions.isNullOrEmpty()) {
            Timber.tag(TAG).v("onServerAcknowledged() : %s", packet.stanzaId)
            // Only the first extension is checked. Displayed clears the Seen-status queue entries
            // for this stanza ID, and Received clears the Delivered ones.
            if (packet.extensions.first() is ChatMarkersElements.DisplayedExtension) {
                StorageManager.shared().getDeliveryQueueforMessage(packet.stanzaId, MessageSendStatus.Seen.ordinal)?.let { messageDeliveryQueue ->
                    for (queue in messageDeliveryQueue) {
                        DaoCore.deleteEntity(queue)
                    }
                }
            } else if (packet.extensions.first() is ChatMarkersElements.ReceivedExtension) {
                StorageManager.shared().getDeliveryQueueforMessage(packet.stanzaId, MessageSendStatus.Delivered.ordinal)?.let { messageDeliveryQueue ->
                    for (queue in messageDeliveryQueue) {
                        DaoCore.deleteEntity(queue)
                    }
                }
            } else {
                Timber.tag(TAG).d("Unsupported extension type")
            }
        }
    }

    override fun newMarkableMessage(message: Message) {

    }

    override fun newDisplayedMessage(message: Message) {
        Timber.tag("ChatMarkerDebug").d(
                "Received READ receipt"
        + "<br>Receipt Entity ID: ${message.stanzaId}"
        + "<br>From User/Group: ${message.from}")
        // Sending to the actor can suspend, so it runs in a coroutine instead of blocking the
        // calling thread.
        GlobalScope.launch (Dispatchers.IO) {
           deliveryChannel.send(DeliveryModel(message, MessageSendStatus.Seen))
        }
    }

    override fun newReceivedMessage(message: Message) {
        Timber.tag("ChatMarkerDebug").d(
                "Received DELIVERED receipt"
        + "<br>Receipt Entity ID: ${message.stanzaId}"
        + "<br>From User/Group: ${message.from}")
        // Delivered markers share the same actor as Seen markers, so both kinds go through
        // processChatMarker one at a time.
        GlobalScope.launch(Dispatchers.IO) {
             deliveryChannel.send(DeliveryModel(message, MessageSendStatus.Delivered))
        }
    }

    override fun newAcknowledgedMessage(message: Message) {

    }

    override fun onError(message: Message?, e: Exception?) {
        GlobalScope.launch (Dispatchers.IO) {
            // Picks the queue status from the marker type in the failed stanza. When neither
            // marker is present, the lookup uses the None ordinal.
            val status = when {
                ChatMarkersElements.ReceivedExtension.from(message) != null -> MessageSendStatus.Delivered
                ChatMarkersElements.DisplayedExtension.from(message) != null -> MessageSendStatus.Seen
                else -> MessageSendStatus.None
            }
            StorageManager.shared().getDeliveryQueueforMessage(message?.stanzaId, status.ordinal)?.let { messageDeliveryQueue ->
                for (queue in messageDeliveryQueue) {
                    // Every queue entry matching this stanza ID and status gets its successStatus
                    // set to Failed.
                    queue.successStatus = MessageSendStatus.Failed.ordinal
                }
            }
        }
    }

    override fun onServerAcknowledged(packet: Stanza) {
        Timber.tag("ChatMarkerDebug").d(
                "Server ACK received"
        + "<br>Receipt Entity ID: ${packet.stanzaId}")
        // Forwards the acknowledged stanza to the ack actor, which deletes the matching queue
        // entries.
        GlobalScope.launch(Dispatchers.IO) {
            deliveryAckChannel.send(packet)
        }
    }
}
