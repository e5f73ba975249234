/*
 * Sends XMPP "displayed" chat markers for queued Seen delivery records. processDeliveries starts
 * one background loop that reloads the pending Seen records from storage on each pass. It offers
 * each record not yet handed off to an actor channel. The actor sends the records one at a time:
 * it deletes a record once it is sent or when its message is gone, and flags it for retry on other
 * errors. The loop stops when storage reports nothing pending or when shouldStop is set.
 */
package com.nortenix.app.kotlin.chat.message.dispatcher

import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.DeliveryMarkersQueue
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.StorageManager
import co.weldania.core.types.MessageSendStatus
import co.weldania.xmpp.XMPPManager

import com.nortenix.app.kotlin.base.XMPPSessionManager
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jivesoftware.smack.SmackException
import org.jxmpp.jid.impl.JidCreate

import timber.log.Timber

object SeenDispatcherPTT {
    const val MESSAGE_RETRY_THRESHOLD = 5000
    private val dispatchJob = Job()
    internal var TAG = this.javaClass.simpleName
    private val globalScope = CoroutineScope(Dispatchers.IO + dispatchJob)
    /**
     * Checked before each pass of the loop. processDeliveries resets it to false, so setting it to
     * true ends a running loop after its current pass.
     */
    var shouldStop = false
    internal var isRunning = false
    /**
     * Holds the ids of records the channel accepted, so later passes skip a record that is still
     * in the table instead of queueing it twice. Ids are only ever added here.
     */
    internal var processedDeliveries = HashSet<Long>()
    internal var pendingDeliveries: List<DeliveryMarkersQueue>? = null

    private fun fetchPendingDeliveries(): List<DeliveryMarkersQueue>? {
        // Check for pending deliveries
        Timber.tag(TAG).d("Check for pending deliveries...")
        val pending = MyStorageManager.shared().getPendingDeliveryMarkersforPTT(MessageSendStatus.Seen.ordinal)

        if (pending == null || pending.isEmpty()) {
            Timber.tag(TAG).d("No deliveries pending")
        } else {
            Timber.tag(TAG).d("Pending deliveries count:%s", pending.size)
        }
        return pending
    }

    private fun handleFailure(delivery: DeliveryMarkersQueue) {
        Timber.tag(TAG).d("Marking message to be retried by scheduled worker")
        delivery.successStatus = MessageSendStatus.Retry.ordinal
        DaoCore.updateEntity<DeliveryMarkersQueue>(delivery)
    }

    private suspend fun send(delivery: DeliveryMarkersQueue) {
        try {
            val msg = MyStorageManager.shared().getMessageByEntityId(delivery.messageEntityID)
            if (msg != null) {
                Timber.tag(TAG).v("Send Delivery ${delivery.messageStatus} for Message: %s", msg.textString)
                Timber.tag(TAG).v("deliveryMessageEntityID: %s, MessageStatus: %s", delivery.messageEntityID, delivery.messageStatus)

                val messageType = if (delivery.threadType == ThreadType.Private1to1)
                    org.jivesoftware.smack.packet.Message.Type.chat
                        else
                    org.jivesoftware.smack.packet.Message.Type.groupchat
                // Private1to1 threads use the chat type and all other threads use groupchat. If
                // there is no current user, the !! throws an exception that is not
                // NotConnectedException, so the record is marked Retry below.
                XMPPManager.shared().xmppChatMarkersManager().markMessageAsDisplayed(msg.entityID, JidCreate.bareFrom(delivery.toEntityID), JidCreate.bareFrom(ChatHelper.getCurrentUser()?.entityID!!), null, messageType)

                Timber.tag(TAG).d("Delivery status updated")
                DaoCore.deleteEntity<DeliveryMarkersQueue>(delivery)
            } else {
                Timber.tag(TAG).d("message ${delivery.messageEntityID} does not exist in database")
                // A record whose message no longer exists is deleted rather than retried.
                DaoCore.deleteEntity<DeliveryMarkersQueue>(delivery)
            }
        } catch (ex: Exception) {
            Timber.tag(TAG).d(ex)
            if (ex !is SmackException.NotConnectedException) {
                Timber.tag(TAG).d("Exception raised, will be retried by scheduled worker.:%s", ex.message)
                // Any error other than lost connection marks the delivery for a later retry
                // instead of retrying it here.
                handleFailure(delivery)
            } else {
                Timber.tag(TAG).d("Not connected, waiting for connection", ex.message)
                // The shared flag is cleared first. The coroutine then checks it every second and
                // resends the same record once the flag is set back to true. The actor handles no
                // other record while it waits.
                if (XMPPSessionManager.isConnected) {
                    XMPPSessionManager.isConnected = false
                }
                while (!XMPPSessionManager.isConnected) {
                    kotlinx.coroutines.delay(1000)
                }
                send(delivery)
            }
        }
    }

    internal fun shouldContinue(): Boolean {
        pendingDeliveries = fetchPendingDeliveries()
        // Returns true only when the fresh fetch gives a non-empty list. It also refreshes
        // pendingDeliveries, which the loop walks.
        return !(pendingDeliveries == null || pendingDeliveries!!.isEmpty())
    }

    fun getDeliverySucessStatus(messageEntityId: String, status: Int): Int {
        var msgDeliveries = StorageManager.shared().getDeliveryQueueforMessage(messageEntityId, status)
        // Returns the successStatus of the first matching queue entry, or -1 when there is none.
        return (msgDeliveries.firstOrNull()?.successStatus) ?: -1
    }

    fun processDeliveries() {
        shouldStop = false
        // isRunning allows only one loop at a time. A call made while the loop is running just
        // logs.
        if (!isRunning) {
            isRunning = true
            GlobalScope.launch {
                isRunning = true
                while (!shouldStop && shouldContinue()) {
                    pendingDeliveries?.forEach { delivery ->
                        if (!processedDeliveries.contains(delivery.id)) {
                            // A record the channel refuses stays unmarked. It is offered again on
                            // the next pass, after the 100 ms pause and a fresh fetch.
                            var isSent = sendDelivery(delivery)
                            if (isSent) {
                                processedDeliveries.add(delivery.id)
                            }
                        } else {
                            Timber.tag(TAG).d("Delivery already in channel, skipping")
                        }
                    }
                    delay(100)
                }
                isRunning = false
            }
        } else {
            Timber.tag(TAG).d("Already running")
        }
    }

    fun sendDelivery(delivery: DeliveryMarkersQueue): Boolean {
        if (delivery.messageStatus == MessageSendStatus.Seen.ordinal) {
            // The actor uses the default rendezvous capacity, so offer succeeds only while the
            // actor is waiting for its next record. If the actor is busy sending, offer returns
            // false at once instead of suspending. Records with any status other than Seen are
            // refused.
            return seenChannel.offer(delivery)
        }
        return false
    }


    /**
     * Records are consumed strictly one at a time, so a send that is waiting for a connection
     * holds back every later record.
     */
    private val seenChannel: SendChannel<DeliveryMarkersQueue> = GlobalScope.actor<DeliveryMarkersQueue> {
        for (delivery in channel) send(delivery)
    }
}
