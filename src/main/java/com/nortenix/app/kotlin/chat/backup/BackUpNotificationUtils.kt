package com.nortenix.app.kotlin.chat.backup

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.notifications.fcm.NotificationHelper
import com.nortenix.app.utils.SharedPreferenceNotificationUtils

/** The notification that shows while the chats are backed up (on the silent channel). */
object BackUpNotificationUtils {

    fun buildNotification(context: Context): Notification =
        NotificationCompat.Builder(context, SharedPreferenceNotificationUtils.getSilentChannelId())
            .setSmallIcon(R.drawable.ic_notification_bell)
            .setContentTitle(context.getString(R.string.chat_settings_backup_notification))
            .setProgress(0, 0, true)
            .setOngoing(true)
            .build()

    /** The notification manager, once the app's channels exist. */
    fun getNotificationManager(context: Context): NotificationManager {
        NotificationHelper.createDefaultGroupsAndChannels(context)
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

}
