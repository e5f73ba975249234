/*
 * Reads and writes notification preferences in a private file named notification_settings_file: a
 * tone for each category, vibrate and show flags, and notification channel and group ids. Every
 * accessor goes through sharedPrefsFile, which opens the file lazily on first use, so the
 * application instance must exist before the first call. Getters fall back to built-in defaults
 * when a key is absent: the system default notification sound for tones, true for flags, and the
 * CHANNEL_ID_* or GROUP_ID_CHAT constants for ids. Setters use apply(), so their writes finish
 * asynchronously.
 */
package com.nortenix.app.utils

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings
import com.nortenix.app.kotlin.MyNorteNixApplication

object SharedPreferenceNotificationUtils {

    const val GROUP_ID_CHAT = "channel_group_chat"
    const val CHANNEL_ID_CHAT = "channel_chat"
    const val CHANNEL_ID_PAYMENTS = "channel_payments"
    const val CHANNEL_ID_GENERAL = "channel_general"
    const val CHANNEL_ID_DEFAULT = "channel_default"

    /**
     * Unlike the other ids this is mutable, and getSilentChannelId reads it at call time as its
     * default, so changing it alters what later calls return while no silent id is stored.
     */
    @JvmField
    var CHANNEL_ID_SILENT = "channel_silent"

    // Lazily opened notification settings file
    private val sharedPrefsFileLazy: SharedPreferences by lazy {
        // The file is opened on first access rather than when the object loads, so
        // MyNorteNixApplication.instance must already be usable by then.
        MyNorteNixApplication.instance
            .getSharedPreferences("notification_settings_file", Context.MODE_PRIVATE)
    }

    // Notification settings preferences
    @JvmStatic
    val sharedPrefsFile: SharedPreferences
        get() {
            return sharedPrefsFileLazy
        }

    @JvmStatic
    fun getChatTone(): Uri {
        // A stored tone string is parsed as a Uri, and a missing key yields the system default
        // notification sound instead.
        return sharedPrefsFile.getString("chat_selected_tone", null)?.let { Uri.parse(it) } ?: Settings.System.DEFAULT_NOTIFICATION_URI
    }

    @JvmStatic
    fun getPaymentTone(): Uri {
        return sharedPrefsFile.getString("payment_selected_tone", null)?.let { Uri.parse(it) } ?: Settings.System.DEFAULT_NOTIFICATION_URI

    }

    @JvmStatic
    fun getSystemTone(): Uri {
        return sharedPrefsFile.getString("system_selected_tone", null)?.let { Uri.parse(it) } ?: Settings.System.DEFAULT_NOTIFICATION_URI
    }

    @JvmStatic
    fun getGeneralVibrate(): Boolean {
        // Vibration counts as on until a false value has been stored.
        return sharedPrefsFile.getBoolean("system_vibrate", true)
    }

    @JvmStatic
    fun getPaymentShowNotifications(): Boolean {
        return sharedPrefsFile.getBoolean("payment_show_notifications", true)
    }

    @JvmStatic
    fun getChatShowNotifications(): Boolean {
        return sharedPrefsFile.getBoolean("chat_show_notifications", true)
    }

    @JvmStatic
    fun getChatChannelId(): String {
        // The !! relies on getString returning the non-null default when no chat id has been
        // stored.
        return sharedPrefsFile.getString("chat_notification_id", CHANNEL_ID_CHAT)!!
    }

    @JvmStatic
    fun setChatChannelId(id: String) {
        sharedPrefsFile.edit().putString("chat_notification_id", id).apply()
    }

    @JvmStatic
    fun setPaymentChannelId(id: String) {
        sharedPrefsFile.edit().putString("payment_notification_id", id).apply()
    }

    @JvmStatic
    fun getPaymentChannelId(): String {
        return sharedPrefsFile.getString("payment_notification_id", CHANNEL_ID_PAYMENTS)!!
    }

    @JvmStatic
    fun getChatGroupId(): String {
        return sharedPrefsFile.getString("chat_group_id", GROUP_ID_CHAT)!!
    }

    @JvmStatic
    fun getDefaultChannelId(): String {
        return sharedPrefsFile.getString("default_notification_id", CHANNEL_ID_DEFAULT)!!
    }

    @JvmStatic
    fun getSilentChannelId(): String {
        return sharedPrefsFile.getString("silent_notification_id", CHANNEL_ID_SILENT)!!
    }

    @JvmStatic
    fun getGeneralChannelId(): String {
        return sharedPrefsFile.getString("system_notification_id", CHANNEL_ID_GENERAL)!!
    }

    @JvmStatic
    fun setGeneralChannelId(id: String) {
        sharedPrefsFile.edit().putString("system_notification_id", id).apply()
    }


    @JvmField
    var SYSTEM_UTILS_ID = 900009701

}
