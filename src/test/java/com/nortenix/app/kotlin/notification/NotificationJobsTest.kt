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
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.nortenix.common.model.EncryptionKeys
import com.nortenix.common.model.MPINHelper
import com.nortenix.stub.backend.BackendStub
import com.nortenix.stub.backend.BackendStub.MW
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

    /** A friend's gift envelope: its push (the envelope read from the back end) is shown. */
    @Test
    fun aGiftEnvelopePushIsShown() {
        val home = AppHost.walletHome(id)
        val friend = "friend$id"
        BackendStub.addUser(friend, "secret123", "0300" + Random.nextInt(1_000_000, 9_999_999), "Sara", null)
        BackendStub.addWallet(friend, "20000", AppHost.MPIN)
        val keys = Gson().fromJson(BackendStub.callAs(friend, MW + "consumer/user/get-encryption-keys", "{}"), EncryptionKeys::class.java)
        val gift = JsonParser.parseString(BackendStub.callAs(friend, MW + "consumer/user/send-gift-envelope",
            """{"destination":"$id","transactionAmount":500,"envelopeThemeId":"1","pinBlock":"${MPINHelper.encryptPinBlock(AppHost.MPIN, keys)}","subAction":"walletToWalletTransfer"}"""))
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            putExtra("google.message_id", "m-gift-$id")
            putExtra("SUB_NOT_TYPE", "GIFT_ENVELOPE_RECEIVED")
            putExtra("title", "Gift envelope")
            putExtra("body", "Sara sent you a gift envelope")
            putExtra("DATA_GIFT_ENVELOPE_ID", gift.asJsonObject["giftEnvelopeId"].asString)
        }
        Robolectric.buildService(DefaultFirebaseMessagingService::class.java, push).create().get().handleIntent(push)
        val manager = home.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        AppHost.await("the gift's notification") {
            shadowOf(manager).allNotifications.any { it.extras.getString(NotificationCompat.EXTRA_TITLE) == "Gift envelope" }
        }
    }
}
