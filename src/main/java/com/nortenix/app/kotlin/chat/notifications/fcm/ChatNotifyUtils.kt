package com.nortenix.app.kotlin.chat.notifications.fcm

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Singleton object. Its init block loads the native library on first access, so every external
 * function below is bound before use.
 */
object ChatNotifyUtils {

    init {
        System.loadLibrary("dilates")
    }

    private var TAG = ChatNotifyUtils::class.java.simpleName

    /**
     * Starts at 1000 and is a var, so its value is shared by all callers in the process.
     */
    var bundleNotificationId = 1000

    /**
     * Callers may omit channelId, in which case null is passed.
     */
    external fun notifyChatTextMessage(context: Context, userEntityID: String, threadEntityId: String,
                                       activity: Class<*>, channelId: String? = null)

    /**
     * Returns an Int to its caller, unlike notifyChatTextMessage, which returns nothing.
     */
    private external fun notifyMessage(context: Context, threadId: String, channelId: String, activity: Class<*>? = null): Int

    private external fun getSoundByChannelId(context: Context, channelId: String): Uri?

    private external fun notifyAppSystemNotification(context: Context, title: String, message: String, notificationId: Int,
                                                     resultIntent: Intent, activity: Class<*>? = null): Int

    external fun notifyMerchantMessage(context: Context, title: String, message: String, botEntityId: String, activity: Class<*>, resultIntent: Intent)

    external fun notifyAppAnnouncementMessage(context: Context, title: String, message: String, data: String): Int

    external fun notifyAppPaymentNotification(context: Context, title: String, message: String, notificationId: Int,
                                              resultIntent: Intent, activity: Class<*>? = null): Int

    external fun notifyContactJoinedNorteNixNotification(context: Context, users: List<*>)

    /**
     * Callers that omit notificatID pass 0.
     */
    external fun notifyAppGeneralMessage(context: Context, title: String, message: String, threadId: String,
                                         activity: Class<*>, notificatID: Int = 0): Int

    external fun cancelNotification(applicationContext: Context, notificatID: Int): Unit

}
