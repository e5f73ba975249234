package com.nortenix.app.kotlin.chat.notifications.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.intercom.android.sdk.push.IntercomPushClient

/**
 * Receives Firebase Cloud Messaging callbacks.
 */
class DefaultFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        var TAG: String = DefaultFirebaseMessagingService::class.java.simpleName
    }
    /**
     * Created once per service instance, when the service is constructed.
     */
    private val intercomPushClient: IntercomPushClient = IntercomPushClient()

    /**
     * Called by the Firebase SDK for each incoming message delivered to this service. Intercom's own
     * pushes go to Intercom; every other message is the app's.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        if (intercomPushClient.isIntercomPush(message.data)) {
            intercomPushClient.handlePush(application, message.data)
        } else {
            NotificationHelper.processNotification(applicationContext, message)
        }
    }

    /**
     * Called whenever Firebase issues a new registration token. This can happen more than once
     * over the app's life. The listeners keep it (push_token) and send it on; Intercom gets it too.
     */
    override fun onNewToken(token: String) {
        TokenChangeConnector.shared().updated(token)
        intercomPushClient.sendTokenToIntercom(application, token)
    }
}
