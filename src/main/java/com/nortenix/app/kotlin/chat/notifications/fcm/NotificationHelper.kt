package com.nortenix.app.kotlin.chat.notifications.fcm

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import com.google.firebase.messaging.RemoteMessage
import com.nortenix.app.R
import com.nortenix.app.utils.SharedPreferenceNotificationUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import strings.StringLookup

object NotificationHelper {

    init {
        // Object initialisation loads the native library, so it is present before any external
        // member of this object is called.
        System.loadLibrary("dilates")
    }

    var TAG: String = NotificationHelper::class.java.simpleName
    internal val billNotificationExceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            // The handler body is native and comes from the library loaded in init.
            external override fun handleException(context: CoroutineContext, exception: Throwable)
        }

    private external fun handleMiddleWareNotification(applicationContext: Context, data: Map<String, Any?>)

    private external fun hasLoggedIn(): Boolean

    private external fun isOwnMessageNotification(data: Map<String, Any?>): Boolean

    private external fun isChatNotification(data: Map<String, Any?>): Boolean

    private external fun queueNotification(data: Map<String, Any?>)

    private external fun getDBAUserId(data: Map<String, Any?>): Long

    private external fun getNotificationData(remoteMessage: RemoteMessage): Map<String, Any?>?

    private fun createChannel(
        context: Context,
        channelId: String,
        channelName: String,
        channelDescription: String,
        channelGroupId: String? = null,
        channelImportance: Int = NotificationManager.IMPORTANCE_DEFAULT,
        channelSettings: Map<String, Any?>? = null
    ): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            // An existing channel is left as it is, so a changed name, importance, sound or
            // vibration here does not reach a device that already has this channel id.
            if (notificationManager != null && notificationManager.getNotificationChannel(channelId) == null) {
                val notificationChannel =
                    NotificationChannel(channelId, channelName, channelImportance)
                // A null or blank group id leaves the channel outside any group.
                if (!channelGroupId.isNullOrBlank()) {
                    notificationChannel.group = channelGroupId
                }
                notificationChannel.description = channelDescription
                channelSettings?.forEach { (key, value) ->
                    when (key) {
                        StringLookup.get("122") -> value.let {
                            if (it == StringLookup.get("123")) {
                                notificationChannel.setSound(null, null)
                            } else {
                                // Any value under this key other than the marker string must be a
                                // Uri, or the cast throws.
                                notificationChannel.setSound(
                                    value as Uri,
                                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                        .build()
                                )
                            }
                            return@forEach
                        }
                        StringLookup.get("124") -> value.let {
                            // A non-Boolean value leaves vibration at the channel default.
                            if (value is Boolean) {
                                notificationChannel.enableVibration(value)
                                return@forEach
                            }
                            return@forEach
                        }
                        else -> return@forEach
                    }
                }
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // The id is returned even when the channel already existed or no manager was found;
            // only below API 26 is the result null.
            return channelId
        } else null
    }

    /**
     * Returns null below API 26 or when no NotificationManager is available; otherwise it returns
     * groupId unchanged, which may itself be null.
     */
    private fun createGroup(context: Context, groupId: String?, groupName: String): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(NotificationManager::class.java) ?: return null
            notificationManager.createNotificationChannelGroup(
                NotificationChannelGroup(
                    groupId,
                    groupName
                )
            )
            return groupId
        } else null
    }

    fun createDefaultGroupsAndChannels(context: Context) {
        SharedPreferenceNotificationUtils.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelResetKey = StringLookup.get("125")
                // Remove all existing channels and groups once, then remember that it was done
                if (!sharedPrefsFile.getBoolean(channelResetKey, false)) {

                    val notificationManager =
                        context.getSystemService(NotificationManager::class.java)
                    // With no NotificationManager the flag stays unset, so the reset is tried
                    // again on the next call.
                    if (notificationManager != null) {
                        notificationManager.notificationChannels.forEach { channel ->
                            notificationManager.deleteNotificationChannel(channel.id)
                        }

                        notificationManager.notificationChannelGroups.forEach { group ->
                            notificationManager.deleteNotificationChannelGroup(group.id)
                        }

                        // The whole preferences file is cleared first, stored group and channel
                        // ids included, and the reset flag is written afterwards so that it
                        // survives the clear and the reset never runs again.
                        sharedPrefsFile.edit().clear().apply()
                        sharedPrefsFile.edit().putBoolean(channelResetKey, true).apply()
                    }
                }
            }

            // The chat group is created before the channels so the chat and silent channels can be
            // assigned to it.
            val g1GroupId = createGroup(
                context,
                getChatGroupId(),
                context.getString(R.string.group_name_chat)
            )
            g1GroupId?.let {
                sharedPrefsFile.edit().putString(StringLookup.get("130"), g1GroupId).apply()
            }

            val g2GroupId1 = createChannel(
                context = context,
                channelId = getChatChannelId(),
                channelName = context.getString(R.string.channel_name_chat),
                channelDescription = context.getString(R.string.channel_desc_chat),
                channelGroupId = getChatGroupId()
            )
            // Below API 26 createChannel returns null, so the stored channel id keeps its current
            // value.
            g2GroupId1?.let {
                setChatChannelId(g2GroupId1)
            }

            val g2GroupId2 = createChannel(
                context = context,
                channelId = getPaymentChannelId(),
                channelName = context.getString(R.string.channel_name_payments),
                channelDescription = context.getString(R.string.channel_desc_payments),
                null
            )
            g2GroupId2?.let {
                setPaymentChannelId(g2GroupId2)
            }

            val g2GroupId3 = createChannel(
                context = context,
                channelId = getGeneralChannelId(),
                channelName = context.getString(R.string.channel_name_general),
                channelDescription = context.getString(R.string.channel_desc_general),
                null
            )
            g2GroupId3?.let {
                setGeneralChannelId(g2GroupId3)
            }

            val g2GroupId4 = createChannel(
                context = context,
                channelId = getDefaultChannelId(),
                channelName = context.getString(R.string.channel_name_default),
                channelDescription = context.getString(R.string.channel_desc_default),
                null
            )
            g2GroupId4?.let {
                sharedPrefsFile.edit().putString(StringLookup.get("139"), g2GroupId4).apply()
            }

            // The silent channel uses low importance, with no sound and no vibration.
            val g2GroupId5 = createChannel(
                context = context,
                channelId = getSilentChannelId(),
                channelName = context.getString(R.string.channel_name_silent),
                channelDescription = context.getString(R.string.channel_desc_silent),
                channelGroupId = getChatGroupId(),
                channelImportance = NotificationManager.IMPORTANCE_LOW,
                channelSettings = hashMapOf(
                    StringLookup.get("122") to StringLookup.get("123"),
                    StringLookup.get("124") to false
                )
            )
            g2GroupId5?.let {
                sharedPrefsFile.edit().putString(StringLookup.get("142"), g2GroupId5).apply()
            }
        }
    }

    external fun updateChannel(
        context: Context, channelId: String, channelName: String,
        channelDescription: String, channelGroupId: String? = null, channelSettings: Map<String, Any?>? = null
    ): String?

    external fun clearNotifications(
        context: Context,
        notificationId: Int
    )

    external fun getDBAUserEntityId(
        threadType: Int,
        threadEntityId: String,
        sentToEntityId: String
    ): String

    external fun processNotification(
        applicationContext: Context,
        remoteMessage: RemoteMessage
    )
}
