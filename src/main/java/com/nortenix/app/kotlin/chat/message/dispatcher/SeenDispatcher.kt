package com.nortenix.app.kotlin.chat.message.dispatcher

import co.weldania.core.dao.DeliveryMarkersQueue
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.types.MessageType
import co.weldania.xmpp.XMPPManager
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.utils.MyTrueTimeRx
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jivesoftware.smack.packet.Message
import org.jxmpp.jid.impl.JidCreate
import timber.log.Timber

object SeenDispatcher {
    private var TAG = SeenDispatcher::class.java.simpleName
    private val processedData = arrayListOf<String>()

    private val exHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace() // TODO: Handle with caution.
    }

    private fun fetchPendingDeliveries(
        threadEntityID: String?,
        messageType: MessageType?,
        failedOnly: Boolean = false
    ): List<DeliveryMarkersQueue>? {
        Timber.tag(TAG).d("Check for pending deliveries...")

        var pendingMessages: List<DeliveryMarkersQueue>? = null

        // With neither failedOnly nor a thread ID, nothing is queried and null is returned, so
        // callers send nothing.
        if (failedOnly || threadEntityID != null) {
            // fetch pending messages from DB; 7 is the seen status
            pendingMessages = if (failedOnly) {
                MyStorageManager.shared().getFailedDeliveries(7)
            } else {
                // threadEntityID cannot be null here, because failedOnly is false and the check
                // above passed.
                MyStorageManager.shared().getPendingDeliveriesByThreadEntityId(
                    7,
                    threadEntityID!!,
                    messageType,
                    MyTrueTimeRx.now().time
                )
            }

            if (pendingMessages.isNullOrEmpty()) {
                Timber.tag(TAG).d("No delivery receipts found")
            } else {
                Timber.tag(TAG).d("${if (failedOnly) "Failed" else "Pending"} deliveries count:%s", pendingMessages.size)
            }
        }


        return pendingMessages
    }

    private fun send(delivery: DeliveryMarkersQueue) {
        // An ID is recorded before the marker goes out and is never removed, so each message is
        // marked displayed at most once per process, even if the send throws.
        if (synchronized(processedData) {
                !processedData.contains(delivery.messageEntityID) && processedData.add(delivery.messageEntityID)
            }) {
            // Private 1-to-1 threads send the marker as a chat message; every other thread type
            // sends it as groupchat.
            XMPPManager.shared().xmppChatMarkersManager().markMessageAsDisplayed(
                delivery.messageEntityID,
                JidCreate.bareFrom(delivery.toEntityID),
                ChatHelper.getCurrentUserJid(),
                null,
                if (delivery.threadType == ThreadType.Private1to1) Message.Type.chat else Message.Type.groupchat
            )
        }
    }

    fun processDeliveries(threadEntityId: String?, messageType: MessageType? = null) {
        // Exceptions here only reach exHandler, which prints the stack trace.
        GlobalScope.launch(exHandler) {
            withContext(Dispatchers.IO) {
                fetchPendingDeliveries(threadEntityId, messageType)?.forEach {
                    send(it)
                }
            }
        }
    }

    // This function will take care of all types of un-seen past messages.
    fun processFailedDeliveries() {
        GlobalScope.launch(Dispatchers.IO + exHandler) {
            fetchPendingDeliveries(null, null, true)?.forEach {
                send(it)
            }
        }
    }
}
