/*
 * Registers and removes this device for XMPP push notifications through Smack's
 * PushNotificationsManager. It points a pubsub push service at a node named by the current chat
 * user's entity ID, and can ask that service to create the node. Enabling and disabling both read
 * the shared XMPP connection and the current user, and only log when either is missing.
 * createPushNode sends a pubsub create request and waits for the reply. The message and channel
 * hooks do nothing.
 */
package com.nortenix.app.kotlin.mongoose.push

import co.weldania.core.dao.Message
import co.weldania.core.session.ChatSDK
import co.weldania.xmpp.XMPPManager

import com.nortenix.app.kotlin.chat.chatsdk.extension.MyPushHandler

import java.util.HashMap

import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smackx.pubsub.PubSubElementType
import org.jivesoftware.smackx.pubsub.packet.PubSub
import org.jivesoftware.smackx.push_notifications.PushNotificationsManager
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.stringprep.XmppStringprepException

import timber.log.Timber

class MongoosePushHandler : MyPushHandler {

    @Throws(
        InterruptedException::class,
        SmackException.NoResponseException::class,
        SmackException.NotConnectedException::class,
        XMPPException.XMPPErrorException::class,
        XmppStringprepException::class
    )
    override fun enablePushNotification(fcmToken: String) {

        // Both the connection and the user's entity ID are needed: the manager is kept per
        // connection, and the ID names the push node.
        if (XMPPManager.shared()?.connection == null || ChatSDK.currentUser()?.entityID == null) {
            Timber.tag(TAG).d("Unable to enable push notifications for user: %s , XMPP Connection State: %s"
                    , ChatSDK.currentUser()?.entityID
                    , (XMPPManager.shared()?.connection))
        } else {
            val jPushManager = PushNotificationsManager.getInstanceFor(XMPPManager.shared().connection)

            // Publish options sent with the enable request, carrying the FCM token as the device
            // ID.
            val options = HashMap<String, String>()
            options["service"] = "fcm"
            options["device_id"] = fcmToken
            options["silent"] = "true"
            options["priority"] = "high"

            // Disable and createPushNode use the same service JID, so the node enabled here is the
            // one they address.
            val service = JidCreate.bareFrom("pubsub.chat.example")
            jPushManager.enable(service, ChatSDK.currentUser().entityID, options)
        }
    }

    override fun disablePushNotification() {

        if (XMPPManager.shared()?.connection == null || ChatSDK.currentUser()?.entityID == null) {
            Timber.tag(TAG).d("Unable to disable push notifications for user: %s , XMPP Connection State: %s"
                    , ChatSDK.currentUser()?.entityID
                    , (XMPPManager.shared()?.connection))
        } else {
            val jPushManager = PushNotificationsManager.getInstanceFor(XMPPManager.shared().connection)
            val service = JidCreate.bareFrom("pubsub.chat.example")
            jPushManager.disable(service, ChatSDK.currentUser().entityID!!)
        }
    }

    override fun pushForMessage(message: Message?) {
    }

    override fun subscribeToPushChannel(channel: String?) {
    }

    override fun unsubscribeToPushChannel(channel: String?) {
    }

    override fun createPushNode() {
        try {
            val conf = PubSub.createPubsubPacket(JidCreate.bareFrom("pubsub.chat.example"), IQ.Type.set, PushNodeExtension(PubSubElementType.CREATE, ChatSDK.currentUser().entityID))

            val collector = XMPPManager.shared().connection.createStanzaCollectorAndSend(conf)
            // Blocks until the reply arrives; an error reply, or no reply within the connection's
            // timeout, is thrown and lands in the catch below.
            val response = collector.nextResultOrThrow<Stanza>()

            val iqResponse = response as IQ

        } catch (e: Exception) {
            // Failures are only printed, so the caller is not told whether the node exists.
            e.printStackTrace()
        }


    }

    companion object {
        private var TAG: String = MongoosePushHandler::class.java.simpleName
    }

}
