/*
 * Routes each incoming push and sets up the Android notification channels that pushes are posted
 * to. processNotification takes a RemoteMessage and acts on its data. It queues that data in
 * shared preferences when no access token is stored, and drops chat pushes that the current chat
 * user sent. Otherwise it hands null-free string maps to the chat handler or to
 * handleMiddleWareNotification, which sends a bus event and then dispatches on SUB_NOT_TYPE.
 * createDefaultGroupsAndChannels builds one group and five channels on Android O and later, after
 * a one-time wipe of the existing channels, groups and the notification preferences file, and
 * stores the resulting ids in that file.
 */
package com.nortenix.app.kotlin.chat.notifications.fcm

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import co.weldania.core.events.EventType
import co.weldania.core.events.NetworkEvent
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.NetworkManager
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.GiftEnvelopeReceivedRemoteDataSource
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleAnnouncement
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleBill
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleBillSplitDeclined
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleBillSplitPayment
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleBillSplitReceived
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleBotInteractionNotification
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleCardOrderedNotification
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleChatNotifications
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleChipInCreated
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleChipInDeclined
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleChipInDelete
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleChipInExpired
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleChipInInvite
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleChipInPaymentReceiver
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleChipInPaymentSender
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleDispute
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleMerchantMessage
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleOnlineRetailerBill
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handlePayments
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleVisaVerifyCardTransaction
import com.nortenix.app.kotlin.chat.notifications.fcm.extensions.handleVisaVerifyCardTransactionWithMPIN
import com.nortenix.app.R
import com.nortenix.app.utils.SharedPreferenceNotificationUtils
import com.nortenix.common.utils.CommonSharedPrefUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import strings.StringLookup
import timber.log.Timber

/**
 * A singleton, so the exception handler below and all channel setup are shared across the process;
 * apart from TAG it keeps no state of its own, and everything persistent lives in
 * SharedPreferenceNotificationUtils.sharedPrefsFile.
 */
object NotificationHelper {

    /**
     * Declared as a var, so any caller may replace it, and later log lines from this object then
     * use the new tag.
     */
    var TAG: String = NotificationHelper::class.java.simpleName
    /**
     * A CoroutineExceptionHandler context element: when it is added to a coroutine's context,
     * uncaught exceptions from that coroutine come here instead of going to the thread's default
     * handler.
     */
    internal val billNotificationExceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            // A bill lookup that fails is logged; the push is then dropped.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Timber.tag(TAG).e(exception, "Bill notification failed")
            }
        }

    /**
     * A push from the middleware: the notification centre is told (its list and badge refresh),
     * then the handler of its SUB_NOT_TYPE posts the system notification. A push carrying a
     * transaction that no type claims is a payment.
     */
    private fun handleMiddleWareNotification(applicationContext: Context, data: Map<String, Any?>) {
        // Null values are dropped and every other value is turned into a string with toString, so
        // each handler below gets a Map<String, String>; for example {TRANX_ID=42, X=null} becomes
        // {TRANX_ID="42"}.
        val fields = data.filterValues { it != null }.mapValues { it.value.toString() }
        // The event carries the push's fields: Home's bell and the merchant listeners read them.
        NetworkManager.shared().a?.bus?.send(NetworkEvent(EventType.NewMiddleWareNotification).apply { this.data = fields })
        // Only the first matching branch runs. A missing SUB_NOT_TYPE is null, matches no string
        // branch and falls through to else. The bill branch also passes subType so that handleBill
        // can tell its three kinds apart.
        when (val subType = fields["SUB_NOT_TYPE"]) {
            "NORTENIX_ANNOUNCEMENT", "NORTENIX_ANNOUNCEMENT_WITH_EMAIL", "NORTENIX_SECURITY_ANNOUNCEMENT",
            "NORTENIX_SECURITY_ANNOUNCEMENT_WITH_EMAIL" -> handleAnnouncement(applicationContext, fields)
            "CHIP_IN_CREATION" -> handleChipInCreated(applicationContext, fields)
            "CHIP_IN_DECLINE" -> handleChipInDeclined(applicationContext, fields)
            "CHIP_IN_DELETE" -> handleChipInDelete(applicationContext, fields)
            "CHIP_IN_EXPIRED", "CHIP_IN_CREATION_DATE_EXPIRY", "CHIP_IN_CREATION_GOAL_EXPIRY" -> handleChipInExpired(applicationContext, fields)
            "CHIP_IN_INVITE" -> handleChipInInvite(applicationContext, fields)
            "CHIP_IN_PAYMENT_RECEIVER" -> handleChipInPaymentReceiver(applicationContext, fields)
            "CHIP_IN_PAYMENT_SENDER" -> handleChipInPaymentSender(applicationContext, fields)
            "BILL_SPLIT_RECEIVED" -> handleBillSplitReceived(applicationContext, fields)
            "BILL_SPLIT_DECLINED" -> handleBillSplitDeclined(applicationContext, fields)
            "CONSUMER_BILL_SPLIT_PAYMENT", "BILL_SPLIT_PAYMENT_SENDER" -> handleBillSplitPayment(applicationContext, fields)
            "GIFT_ENVELOPE_RECEIVED" -> GiftEnvelopeReceivedRemoteDataSource.handleGiftEnvelopeReceived(applicationContext, fields)
            "GIFT_ENVELOPE_CLAIMED_SENDER" -> GiftEnvelopeReceivedRemoteDataSource.handleGiftEnvelopeClaimed(applicationContext, fields)
            "CONSUMER_PAYMENT_REQUEST_CREATION", "BILLING_REMINDER_BILL_CREATION", "BILL_REMINDER" -> handleBill(applicationContext, fields, subType)
            "PAYMENT_REQUEST_ONLINE_VERIFICATION" -> handleOnlineRetailerBill(applicationContext, fields)
            "EN_ECOMM_VALIDATE" -> handleVisaVerifyCardTransaction(applicationContext, fields)
            "VCAS_INITIATE_ACTION" -> handleVisaVerifyCardTransactionWithMPIN(applicationContext, fields)
            "REQUEST_DEBIT_CARD_PAY_TRHOUGH_NORTENIX" -> handleCardOrderedNotification(applicationContext, fields)
            "BOT_MERCHANT_USER_NOTIFICATION" -> handleMerchantMessage(applicationContext, fields)
            "REQUEST_APP_TO_RESUME_BOT_INTERACTION" -> handleBotInteractionNotification(applicationContext, fields)
            "NEW_DISPUTE_CREATION", "DISPUTE_ASSIGNED", "DISPUTE_CANCELLED", "DISPUTE_FWD_INTERNALLY", "DISPUTE_FWD_TO_BANK",
            "DISPUTE_FWD_TO_MERCHANT", "DISPUTE_RESOLVED_BY_AGENT", "DISPUTE_IN_PROGRESS", "DISPUTE_INPUT_REQUIRED",
            "DISPUTE_ON_HOLD", "DISPUTE_CLOSED", "DISPUTE_AUTO_CLOSED" -> handleDispute(applicationContext, fields)
            else -> if (fields.containsKey("TRANX_ID")) handlePayments(applicationContext, fields)
        }
    }

    /** Someone is signed in: a session token is kept. */
    private fun hasLoggedIn(): Boolean = CommonSharedPrefUtils.getUserAccessToken() != null

    /** A chat message that this user sent (from another of their devices). */
    private fun isOwnMessageNotification(data: Map<String, Any?>): Boolean {
        // With no signed-in chat user there is nothing to compare against, so the push counts as
        // someone else's and goes on to the chat handler.
        val me = ChatSDK.currentUser()?.entityID ?: return false
        // Compares the raw value, so a senderEntityID that is not the same string never matches.
        return data["senderEntityID"] == me
    }

    /** Chat pushes (from the chat server) name the thread and the sender; middleware ones don't. */
    private fun isChatNotification(data: Map<String, Any?>): Boolean =
        data.containsKey("threadEntityID") && data.containsKey("senderEntityID")

    /** Keeps a push that came while no one is signed in, in arrival order. */
    private fun queueNotification(data: Map<String, Any?>) {
        // This is a read-modify-write of one JSON string: the stored list is parsed, the new map
        // is appended, and the whole list is written back.
        val prefs = SharedPreferenceNotificationUtils.sharedPrefsFile
        // When the key is absent, the list starts empty; otherwise the JSON array is parsed back
        // into string maps using NotificationDataListType's type.
        val queued: MutableList<Map<String, String>> =
            prefs.getString(QUEUED_NOTIFICATIONS, null)
                ?.let { Gson().fromJson<MutableList<Map<String, String>>>(it, NotificationDataListType().type) }
                ?: mutableListOf()
        // Values are cleaned the same way as for the handlers, with nulls dropped and the rest
        // stringified, so queued entries have the same shape the handlers expect.
        queued.add(data.filterValues { it != null }.mapValues { it.value.toString() })
        // apply() commits to disk asynchronously, but the in-memory preferences hold the new list
        // immediately, so a following call reads it.
        prefs.edit().putString(QUEUED_NOTIFICATIONS, Gson().toJson(queued)).apply()
    }

    /**
     * Preferences key that holds the queued pushes as a JSON array of string maps, oldest first.
     */
    private const val QUEUED_NOTIFICATIONS = "queued_notifications"

    /** The local id of the user the push is for: the signed-in chat user. */
    private fun getDBAUserId(data: Map<String, Any?>): Long = ChatSDK.currentUser()?.id ?: 0L

    /** The push's data, or null when it carries none. */
    private fun getNotificationData(remoteMessage: RemoteMessage): Map<String, Any?>? =
        remoteMessage.data.takeIf { it.isNotEmpty() }

    /**
     * Creates the channel only when no channel with this id exists yet, then returns the id; an
     * existing channel keeps its old name, importance and settings. It returns null below Android
     * O, and callers then skip storing an id.
     */
    private fun createChannel(
        context: Context,
        channelId: String,
        channelName: String,
        channelDescription: String,
        channelGroupId: String? = null,
        channelImportance: Int = NotificationManager.IMPORTANCE_DEFAULT,
        channelSettings: Map<String, Any?>? = null
    ): String? {
        // Notification channels only exist from API 26, so older devices get no channel.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            if (notificationManager != null && notificationManager.getNotificationChannel(channelId) == null) {
                val notificationChannel =
                    NotificationChannel(channelId, channelName, channelImportance)
                // A null or blank group id leaves the channel outside any group.
                if (!channelGroupId.isNullOrBlank()) {
                    notificationChannel.group = channelGroupId
                }
                notificationChannel.description = channelDescription
                // Only two setting keys are recognised and every other key is skipped. For the
                // sound key, a value equal to the second looked-up string mutes the channel; any
                // other value is cast to Uri and used as the sound, with notification usage.
                channelSettings?.forEach { (key, value) ->
                    when (key) {
                        StringLookup.get("122") -> value.let {
                            if (it == StringLookup.get("123")) {
                                notificationChannel.setSound(null, null)
                            } else {
                                notificationChannel.setSound(
                                    value as Uri,
                                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                        .build()
                                )
                            }
                            // return@forEach only ends this entry's lambda, like continue, so the
                            // loop moves on to the next setting.
                            return@forEach
                        }
                        // Vibration is changed only when the value is a Boolean; any other type
                        // leaves the channel's default.
                        StringLookup.get("124") -> value.let {
                            if (value is Boolean) {
                                notificationChannel.enableVibration(value)
                                return@forEach
                            }
                            return@forEach
                        }
                        else -> return@forEach
                    }
                }
                // All settings must be applied before this call, because changes to the object
                // afterwards do not reach the registered channel.
                notificationManager.createNotificationChannel(notificationChannel)
            }
            return channelId
        } else null
    }

    /**
     * Registers the group with the system on every call and returns its id; it returns null below
     * Android O or when no NotificationManager is available.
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
        // Inside this apply block, getChatGroupId, the channel id getters and setters, and
        // sharedPrefsFile all resolve on SharedPreferenceNotificationUtils.
        SharedPreferenceNotificationUtils.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelResetKey = StringLookup.get("125")
                // Remove all existing channels and groups once, then remember that it was done
                if (!sharedPrefsFile.getBoolean(channelResetKey, false)) {

                    val notificationManager =
                        context.getSystemService(NotificationManager::class.java)
                    // Without a manager the reset flag stays false, so the wipe is tried again on
                    // the next call.
                    if (notificationManager != null) {
                        notificationManager.notificationChannels.forEach { channel ->
                            notificationManager.deleteNotificationChannel(channel.id)
                        }

                        notificationManager.notificationChannelGroups.forEach { group ->
                            notificationManager.deleteNotificationChannelGroup(group.id)
                        }

                        // clear() removes every key in the notification preferences file,
                        // including stored channel ids and the queued pushes, so the flag has to
                        // be written after it; the two edits are applied in that order.
                        sharedPrefsFile.edit().clear().apply()
                        sharedPrefsFile.edit().putBoolean(channelResetKey, true).apply()
                    }
                }
            }

            // The group is created before the chat and silent channels, which both name it as
            // their group.
            val g1GroupId = createGroup(
                context,
                getChatGroupId(),
                context.getString(R.string.group_name_chat)
            )
            g1GroupId?.let {
                sharedPrefsFile.edit().putString(StringLookup.get("130"), g1GroupId).apply()
            }

            // The id comes from the stored or default chat channel id, and it is saved back only
            // when a channel was actually created or already existed (non-null on O and later).
            val g2GroupId1 = createChannel(
                context = context,
                channelId = getChatChannelId(),
                channelName = context.getString(R.string.channel_name_chat),
                channelDescription = context.getString(R.string.channel_desc_chat),
                channelGroupId = getChatGroupId()
            )
            g2GroupId1?.let {
                setChatChannelId(g2GroupId1)
            }

            // The fifth positional argument is channelGroupId, so passing null leaves the payment,
            // general and default channels ungrouped.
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
            // The default and silent channel ids are stored under looked-up keys directly, rather
            // than through setters like the chat, payment and general ids.
            g2GroupId4?.let {
                sharedPrefsFile.edit().putString(StringLookup.get("139"), g2GroupId4).apply()
            }

            // The silent channel has low importance, no sound and no vibration; as with every
            // channel here, these settings only take effect when the channel does not already
            // exist.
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

    /**
     * A channel's settings can't change once it exists, so it is made again with the new ones.
     */
    fun updateChannel(
        context: Context, channelId: String, channelName: String,
        channelDescription: String, channelGroupId: String? = null, channelSettings: Map<String, Any?>? = null
    ): String? {
        // The old channel is deleted so that createChannel does not find it and skip creating it.
        // Importance is not passed, so the new channel always gets IMPORTANCE_DEFAULT, even if the
        // old one was low.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)?.deleteNotificationChannel(channelId)
        }
        return createChannel(context, channelId, channelName, channelDescription, channelGroupId, channelSettings = channelSettings)
    }

    fun clearNotifications(
        context: Context,
        notificationId: Int
    ) {
        // Cancels the notification that was posted with this id and no tag; an id that is not
        // showing is ignored.
        NotificationManagerCompat.from(context).cancel(notificationId)
    }

    /**
     * The user whose thread a chat push belongs to: in a one-to-one chat the one it was sent to,
     * in a group the signed-in user.
     */
    fun getDBAUserEntityId(
        threadType: Int,
        threadEntityId: String,
        sentToEntityId: String
    ): String = if (threadType == ThreadType.Private1to1) sentToEntityId
        else ChatSDK.currentUser()?.entityID ?: threadEntityId

    /**
     * Every push goes through here: kept for later when no one is signed in, dropped when it is
     * this user's own chat message, else handed to the chat or the middleware handlers.
     */
    fun processNotification(
        applicationContext: Context,
        remoteMessage: RemoteMessage
    ) {
        // An empty data map ends processing here, so a push that carries only a notification
        // payload is never routed.
        val data = getNotificationData(remoteMessage) ?: return
        // While no access token is stored, pushes are only queued and no handler runs for them
        // here.
        if (!hasLoggedIn()) {
            queueNotification(data)
            return
        }
        if (isChatNotification(data)) {
            // The user's own messages are dropped before any handler runs, so nothing is posted
            // for them.
            if (isOwnMessageNotification(data)) return
            // The chat handler gets the same null-free string map that the middleware handlers
            // build for themselves.
            handleChatNotifications(applicationContext, data.filterValues { it != null }.mapValues { it.value.toString() })
        } else {
            handleMiddleWareNotification(applicationContext, data)
        }
    }
}
