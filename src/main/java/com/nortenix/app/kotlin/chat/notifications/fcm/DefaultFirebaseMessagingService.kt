package com.nortenix.app.kotlin.chat.notifications.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.intercom.android.sdk.push.IntercomPushClient

/**
 * Receives Firebase Cloud Messaging callbacks. It loads the native library before either override
 * can run.
 */
class DefaultFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        init {
            System.loadLibrary("dilates")
        }

        var TAG: String = DefaultFirebaseMessagingService::class.java.simpleName
    }
    /**
     * Created once per service instance, when the service is constructed.
     */
    private val intercomPushClient: IntercomPushClient = IntercomPushClient()

    /**
     * Called by the Firebase SDK for each incoming message delivered to this service.
     */
    external override fun onMessageReceived(message: RemoteMessage)

    /**
     * Called whenever Firebase issues a new registration token. This can happen more than once
     * over the app's life.
     */
    external override fun onNewToken(token: String)
}
