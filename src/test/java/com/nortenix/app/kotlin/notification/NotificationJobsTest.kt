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
import com.nortenix.app.kotlin.chat.notifications.fcm.DefaultFirebaseMessagingService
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
}
