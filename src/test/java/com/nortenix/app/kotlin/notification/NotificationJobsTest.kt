package com.nortenix.app.kotlin.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.AppHost.view
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.notifications.fcm.DefaultFirebaseMessagingService
import co.weldania.core.dao.Message
import co.weldania.core.dao.User
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.StorageManager
import co.weldania.core.types.MessageType
import com.google.firebase.messaging.RemoteMessage
import java.util.Date
import com.nortenix.app.utils.SharedPreferenceNotificationUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import kotlin.random.Random
import com.nortenix.app.kotlin.AppTest

/**
 * The notification jobs: a push delivered to the app's FCM service, and the notification centre
 * opened from Home's bell, against the back-end stand-in.
 */
class NotificationJobsTest : AppTest() {

    private val id = "user" + Random.nextInt(100_000, 999_999)

    /**
     * A push reaches the app as Google Play services hands it on: an intent to the manifest's
     * messaging service (no push server runs here, so the test delivers it).
     */
    @Test
    fun anAnnouncementPushIsShownOnTheGeneralChannel() {
        val home = AppHost.home(id)
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            putExtra("google.message_id", "m-$id")
            putExtra("SUB_NOT_TYPE", "NORTENIX_ANNOUNCEMENT")
            putExtra("title", "New tariffs")
            putExtra("body", "Transfers are free this week")
        }
        Robolectric.buildService(DefaultFirebaseMessagingService::class.java, push).create().get().handleIntent(push)
        shadowOf(Looper.getMainLooper()).idle()
        val manager = home.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("New tariffs", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(SharedPreferenceNotificationUtils.getGeneralChannelId(), shown.channelId)
        assertTrue(manager.getNotificationChannel(shown.channelId) != null)
    }

    @Test
    fun theBellOpensTheNotificationCentreWithTheUsersNotifications() {
        val home = AppHost.home(id)
        // A card payment waiting for approval (the stand-in's tester hook) is a notification.
        val hook = URL(System.getProperty("nortenix.backend.url") + "stub/card-challenge").openConnection() as HttpURLConnection
        hook.requestMethod = "POST"
        hook.doOutput = true
        hook.setRequestProperty("Content-Type", "application/json")
        hook.outputStream.use { it.write("""{"nortenixId":"$id","amount":"250","merchant":"Book shop"}""".toByteArray()) }
        assertEquals(200, hook.responseCode)
        shadowOf(home).clickMenuItem(R.id.menuItem_notifications)
        val centre = next(home)
        assertEquals(NotificationsActivity::class.java, centre.javaClass)
        val list = view<RecyclerView>(centre, R.id.rvNotifications)
        await("the notification") { list.adapter!!.itemCount > 0 && list.findViewHolderForAdapterPosition(0) != null }
        AppHost.show(centre, 1)
        assertTrue(AppHost.screen(centre), AppHost.screen(centre).contains("Book shop"))
    }

    /**
     * A friend's chat message that the chat server has delivered (kept unread), then its push: the
     * chat's notification shows it, with the chats' inbox summary in the same group.
     */
    @Test
    fun aChatPushShowsTheMessageAndTheInboxSummary() {
        val home = AppHost.home(id)
        val me = ChatHelper.getCurrentUser()!!.entityID!!
        val friendJid = "friend$id@" + me.substringAfter('@')
        StorageManager.shared().fetchOrCreateEntityWithEntityID(User::class.java, friendJid).apply { name = "Sara"; update() }
        val thread = ChatHelper.createUserThread(friendJid)
        StorageManager.shared().fetchOrCreateEntityWithEntityID(Message::class.java, "m-$id").apply {
            messageType = MessageType.Text
            textString = "Lunch at noon?"
            read = false
            createdDate = Date()
            sender = StorageManager.shared().fetchUserWithEntityID(friendJid)
            this.thread = thread
            update()
        }
        val push = RemoteMessage.Builder("chat@fcm").setData(mapOf(
            "threadEntityID" to me, "senderEntityID" to friendJid, "entityID" to "m-$id",
            "threadType" to ThreadType.Private1to1.toString(), "type" to MessageType.Text.ordinal.toString())).build()
        Robolectric.buildService(DefaultFirebaseMessagingService::class.java).create().get().onMessageReceived(push)
        val manager = home.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        await("the chat notification") { shadowOf(manager).allNotifications.size == 2 }
        val (summary, chat) = shadowOf(manager).allNotifications.partition { it.flags and android.app.Notification.FLAG_GROUP_SUMMARY != 0 }
        assertEquals("Sara", chat.single().extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(listOf("Lunch at noon?"), chat.single().extras.getCharSequenceArray(NotificationCompat.EXTRA_TEXT_LINES)!!.map { it.toString() })
        assertEquals("Sara  Lunch at noon?", summary.single().extras.getCharSequenceArray(NotificationCompat.EXTRA_TEXT_LINES)!!.single().toString())
    }
}
