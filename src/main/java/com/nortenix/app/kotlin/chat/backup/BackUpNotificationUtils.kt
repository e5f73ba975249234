package com.nortenix.app.kotlin.chat.backup

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

/**
 * Loading the library in init means it is loaded before either external call runs.
 */
object BackUpNotificationUtils {

    // Native library that implements the external members
    init {
        System.loadLibrary("dilates")
    }

    external fun buildNotification(context: Context): Notification

    external fun getNotificationManager(context: Context): NotificationManager

}
