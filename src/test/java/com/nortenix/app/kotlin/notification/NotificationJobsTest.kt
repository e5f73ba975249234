package com.nortenix.app.kotlin.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.chat.notifications.fcm.DefaultFirebaseMessagingService
import com.nortenix.app.utils.SharedPreferenceNotificationUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlin.random.Random
import com.nortenix.app.kotlin.AppTest

/**
 * The notification jobs: a push delivered to the app's FCM service, against the back-end stand-in
 * (CardJobsTest opens the notification centre from Home's bell).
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
}
