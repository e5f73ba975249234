package com.nortenix.app.kotlin.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.Message
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.StorageManager
import co.weldania.core.types.MessageType
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.chat.ChatPeer
import com.nortenix.app.kotlin.chat.common.model.Mutable
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.notifications.fcm.DefaultFirebaseMessagingService
import com.nortenix.app.utils.SharedPreferenceNotificationUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.nortenix.common.model.EncryptionKeys
import com.nortenix.common.model.MPINHelper
import com.nortenix.stub.backend.BackendStub
import com.nortenix.stub.backend.BackendStub.MW
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import com.nortenix.app.kotlin.AppTest

/**
 * The notification jobs: a push delivered to the app's FCM service, against the back-end stand-in
 * (CardJobsTest opens the notification centre from Home's bell).
 */
class NotificationJobsTest : AppTest() {

    private val id = "user" + Random.nextInt(100_000, 999_999)

    /** The other side of a chat (ChatPeer), when a case has one. */
    private var peer: XMPPTCPConnection? = null

    @After
    fun disconnectPeer() {
        peer?.disconnect()
    }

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

    /**
     * A new user opens the notification centre (Home's bell) with nothing in it: once its (empty)
     * first page is read, the progress dialog goes and the list is empty.
     */
    @Test
    fun anEmptyNotificationCentreStopsLoading() {
        val home = AppHost.home(id)
        AppHost.tap(AppHost.waitFor(home, "the notification bell", AppHost.byId(R.id.imgBellIcon)).parent as View)
        val centre = AppHost.next(home)
        assertEquals(NotificationsActivity::class.java, centre.javaClass)
        // The first page is read off the main thread; give it time, then take in what it posted.
        AppHost.settle()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, AppHost.shownDialog())
        assertEquals(0, AppHost.view<RecyclerView>(centre, R.id.rvNotifications).adapter!!.itemCount)
    }

    /**
     * The notification centre, once its first page is read, is turned (made again from its state):
     * the load it shows has ended, so no error is shown.
     */
    @Test
    fun aTurnedNotificationCentreShowsNoError() {
        val home = AppHost.home(id)
        AppHost.tap(AppHost.waitFor(home, "the notification bell", AppHost.byId(R.id.imgBellIcon)).parent as View)
        val centre = AppHost.next(home)
        AppHost.settle()
        shadowOf(Looper.getMainLooper()).idle()
        AppHost.recreate(centre)
        AppHost.settle()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, AppHost.shownDialog()?.let { AppHost.dialogText() })
    }

    /**
     * A chat the user muted for a day with its notifications off, and the day has passed: the
     * push of the peer's next message is shown on the chat channel again.
     */
    @Test
    fun aChatPushIsShownOnceItsMuteHasEnded() {
        AppHost.home(id)
        val friend = "peer$id"
        BackendStub.addUser(friend, "secret123", "0300" + Random.nextInt(1_000_000, 9_999_999), "Sana", null)
        peer = ChatPeer.client(friend).apply { connect().login() }
        val peerJid = peer!!.user.asBareJid().toString()
        ChatPeer.send(peer!!, "$id@chat.example", "are you there?")
        var message: Message? = null
        AppHost.await("the peer's message") {
            message = DaoCore.daoSession.messageDao.loadAll().lastOrNull { it.sender?.entityID == peerJid }
            message != null
        }
        // The mute's end, a day after the user chose "a day", is an hour ago.
        ChatHelper.setThreadMuteMeta(StorageManager.shared().fetchThreadWithEntityID(peerJid),
            Mutable(true, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1), false))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            putExtra("google.message_id", "m-${message!!.entityID}")
            putExtra("threadEntityID", "$id@chat.example")
            putExtra("senderEntityID", peerJid)
            putExtra("threadType", ThreadType.Private1to1.toString())
            putExtra("type", MessageType.Text.ordinal.toString())
            putExtra("entityID", message!!.entityID)
        }
        Robolectric.buildService(DefaultFirebaseMessagingService::class.java, push).create().get().handleIntent(push)
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        AppHost.await("the chat notification") {
            shadowOf(manager).allNotifications.any {
                it.channelId == SharedPreferenceNotificationUtils.getChatChannelId() &&
                    it.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)?.toString() == "are you there?"
            }
        }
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
