package com.nortenix.app.kotlin.chat

import android.Manifest
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.dao.DaoCore
import co.weldania.core.types.MessageType
import com.google.gson.JsonParser
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppTest
import com.nortenix.app.kotlin.chat.voice.fragment.UserVoiceNotesFragment
import com.nortenix.app.kotlin.chat.voice.fragment.VoiceFragment
import com.nortenix.app.kotlin.chat.voice.groupie.ContactItem
import com.nortenix.app.kotlin.chat.voice.groupie.ConversationItem
import com.nortenix.app.kotlin.chat.voice.groupie.VoiceNoteItemLeft
import com.xwray.groupie.ViewHolder
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import kotlin.random.Random

/**
 * Push-to-talk voice notes (jobs.md section 9) from Home's voice tab, against the chat server of
 * stubs/xmpp and the back-end stand-in's uploads.
 */
class VoiceJobsTest : AppTest() {

    private var peer: XMPPTCPConnection? = null
    private val inbox = LinkedBlockingQueue<Message>()

    private var site: HttpServer? = null

    @After
    fun disconnectPeer() {
        peer?.disconnect()
        site?.stop(0)
    }

    /** A link on this machine that gives [bytes] back (the contact's uploaded voice note). */
    private fun served(bytes: ByteArray): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        site = server
        return "http://127.0.0.1:${server.address.port}/note.mp3"
    }

    /**
     * A contact's voice note starts a conversation; on the voice tab a tap on it opens its voice notes,
     * which show the note; holding the record button records one, which reaches the contact with a link
     * that gives the recording back. Holding a contact's record button on the voice tab records a note to send too.
     */
    @Test
    fun voiceNoteIsRecordedAndReachesTheContact() {
        val me = "vn" + Random.nextInt(100_000, 999_999)
        val home = AppHost.home(me) as FragmentActivity
        val friend = ChatPeer.client("vp" + Random.nextInt(100_000, 999_999)).also { peer = it }
        friend.addAsyncStanzaListener({ inbox.add(it as Message) }, StanzaTypeFilter.MESSAGE)
        friend.connect().login()
        ChatPeer.send(friend, "$me@chat.example", "", MessageType.Audio,
            mapOf("audio-url" to served(ByteArray(1024) { 7 }), "audio-length" to 3, "mime-type" to "audio/mpeg"))
        // The user allowed storage and the microphone when Android asked for them.
        shadowOf(home.application).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        AppHost.clickId(home, R.id.navigation_voice)
        val voice = home.supportFragmentManager.fragments.filterIsInstance<VoiceFragment>().single()
        val list = voice.requireView().findViewById<RecyclerView>(R.id.recyclerViewVoice)
        AppHost.tap(AppHost.waitFor(home, "the conversation") { it.parent === list && (list.getChildViewHolder(it) as ViewHolder).item is ConversationItem })

        AppHost.waitFor(home, "the voice notes") { row ->
            (row.parent as? RecyclerView)?.takeIf { it.id == R.id.voiceNotes }?.let { (it.getChildViewHolder(row) as ViewHolder).item is VoiceNoteItemLeft } == true
        }
        val notes = voice.childFragmentManager.fragments.filterIsInstance<UserVoiceNotesFragment>().first { it.view != null }

        val button = notes.requireView().findViewById<View>(R.id.my_record_button)
        // The user holds the record button where it shows.
        button.requestRectangleOnScreen(android.graphics.Rect(0, 0, button.width, button.height), true)
        val shown = android.graphics.Rect()
        assertTrue("the record button doesn't show", button.isShown && button.getLocalVisibleRect(shown) && shown.contains(10, 10))
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN))
        // The microphone (none here) fills the file the recorder writes.
        val recording = ByteArray(2048) { (it % 241).toByte() }
        File(notes.audioRecorder!!.configurationBuilder.filePath).writeBytes(recording)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP))

        val got = mutableListOf<Message>()
        await("the voice note at the contact") { inbox.drainTo(got); got.any { it.body?.contains("audio-url") == true } }
        val values = JsonParser.parseString(JsonParser.parseString(got.first { it.body?.contains("audio-url") == true }.body)
            .asJsonArray[0].asJsonObject["text"].asString).asJsonObject
        assertEquals(2, values["audio-length"].asInt)
        assertTrue(java.net.URL(values["audio-url"].asString).readBytes().contentEquals(recording))

        // Back closes the voice notes first; the voice tab stays.
        home.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(voice.childFragmentManager.fragments.none { it is UserVoiceNotesFragment })
        assertEquals(4, home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem)

        // On the voice tab itself, holding the contact's record button stores a note as long as the file it records (75 s).
        val row = AppHost.waitFor(home, "the contact's row") { it.parent === list && (list.getChildViewHolder(it) as ViewHolder).item is ContactItem }
        val hold = row.findViewById<View>(R.id.record_button)
        hold.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN))
        val path = ((list.getChildViewHolder(row) as ViewHolder).item as ContactItem).audioRecorder!!.configurationBuilder.filePath
        File(path).writeBytes(recording)
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "75000")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        hold.dispatchTouchEvent(touch(MotionEvent.ACTION_UP))
        var length: Any? = null
        await("the voice note stored to send") {
            length = DaoCore.daoSession.messageDao.loadAll().lastOrNull { it.messageType == MessageType.PTT }?.valueForKey("audio-length")
            length != null
        }
        assertEquals(75L, (length as Number).toLong())
        // It reaches the contact too, as a voice note with the link that gives the recording back.
        got.clear()
        await("the voice tab's note at the contact") { inbox.drainTo(got); got.any { it.body?.contains("audio-url") == true } }
        val sent = JsonParser.parseString(got.first { it.body?.contains("audio-url") == true }.body).asJsonArray[0].asJsonObject
        assertEquals(MessageType.PTT.ordinal, sent["type"].asInt)
        val note = JsonParser.parseString(sent["text"].asString).asJsonObject
        assertEquals(75, note["audio-length"].asInt)
        assertTrue(java.net.URL(note["audio-url"].asString).readBytes().contentEquals(recording))
    }

    private fun touch(action: Int): MotionEvent =
        SystemClock.uptimeMillis().let { MotionEvent.obtain(it, it, action, 10f, 10f, 0) }
}
