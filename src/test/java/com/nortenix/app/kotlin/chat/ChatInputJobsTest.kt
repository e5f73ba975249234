package com.nortenix.app.kotlin.chat

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.AppTest
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.keyboards.CustomKeyboardView
import co.weldania.core.session.ChatSDK
import co.weldania.xmpp.XMPPChatMarkersManager
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.chatstates.ChatState
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.jxmpp.jid.impl.JidCreate
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import kotlin.random.Random

/**
 * The chat input's and the peer's marks in a 1:1 chat (jobs.md section 9): the emoji panel, the peer's
 * typing in the toolbar and the read tick on the user's own bubble, from Home's chat tab the way a user
 * goes, against the chat server of stubs/xmpp.
 */
class ChatInputJobsTest : AppTest() {

    private var peer: XMPPTCPConnection? = null
    private val inbox = LinkedBlockingQueue<Message>()

    @After
    fun disconnectPeer() {
        peer?.disconnect()
    }

    /** The chat of a new user with a new peer, opened from the conversation that the peer's [text] started. */
    private fun chatWithPeer(text: String): ChatActivity {
        val me = "ci" + Random.nextInt(100_000, 999_999)
        val home = AppHost.home(me)
        val list = ChatPeer.chatTab(home).requireView().findViewById<RecyclerView>(R.id.rvConversations)
        peer = ChatPeer.client("ci" + Random.nextInt(100_000, 999_999)).apply {
            addAsyncStanzaListener({ inbox.add(it as Message) }, StanzaTypeFilter.MESSAGE)
            connect().login()
        }
        ChatPeer.send(peer!!, "$me@chat.example", text)
        return ChatPeer.openChat(home, list, text)
    }

    private fun messages(chat: Activity) = chat.findViewById<RecyclerView>(R.id.recyclerViewMessages)

    /** Sends what the input holds; the stanza the peer gets whose body holds [part]. */
    private fun sendAndAwait(chat: Activity, part: String): Message {
        AppHost.click(chat, R.id.button_chat_send)
        val got = mutableListOf<Message>()
        await("'$part' at the peer") { inbox.drainTo(got); got.any { it.body?.contains(part) == true } }
        return got.first { it.body?.contains(part) == true }
    }

    /** The emoji button opens the panel; an emoticon picked there joins the typed text and reaches the peer. */
    @Test
    fun emoticonPickedInThePanelReachesThePeer() {
        val chat = chatWithPeer("how was it?")
        AppHost.type(chat, R.id.edit_chat_message, "great ")
        val input = chat.findViewById<EditText>(R.id.edit_chat_message)
        // The cursor stays after what was typed.
        input.setSelection(input.length())
        AppHost.click(chat, R.id.emoji_btn)
        val grid = chat.findViewById<RecyclerView>(R.id.emoticonGrid)
        val first = AppHost.waitFor(chat, "the emoticons") { it.parent === grid } as TextView
        val emoticon = first.text.toString()
        AppHost.tap(first)
        assertEquals("great $emoticon", input.text.toString())
        sendAndAwait(chat, "great $emoticon")
    }

    /**
     * The peer composes: the toolbar says so. The user's message is then received and read by the
     * peer: its bubble's tick turns to the read one.
     */
    @Test
    fun peerTypingAndReadingShowInTheChat() {
        val chat = chatWithPeer("one moment")
        val subtitle = chat.findViewById<TextSwitcher>(R.id.txtSubtitle)
        peer!!.sendStanza(Message(JidCreate.entityBareFrom(ChatSDK.currentUser().entityID), Message.Type.chat)
            .apply { addExtension(ChatStateExtension(ChatState.composing)) })
        await("typing in the toolbar") { (subtitle.currentView as TextView).text.toString() == "Typing..." }

        AppHost.type(chat, R.id.edit_chat_message, "take your time")
        val sent = sendAndAwait(chat, "take your time")
        val markers = XMPPChatMarkersManager(peer!!)
        markers.markMessageAsReceived(sent.stanzaId, sent.from.asBareJid(), sent.to, null, Message.Type.chat)
        markers.markMessageAsDisplayed(sent.stanzaId, sent.from.asBareJid(), sent.to, null, Message.Type.chat)
        val read = (ContextCompat.getDrawable(chat, R.drawable.ic_read) as GradientDrawable).color!!.defaultColor
        await("the read tick") {
            val list = messages(chat).apply { requestLayout() }
            (0 until list.childCount).map { list.getChildAt(it) }.any { row ->
                row.findViewById<TextView?>(R.id.msgTextMessage)?.text?.contains("take your time") == true &&
                    (row.findViewById<ImageView>(R.id.msg_signs_attach).drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == read
            }
        }
    }

    /**
     * The chat's actions, Urdu keyboard: the app's own keyboard shows in place of the system's; the
     * letters tapped on it go into the message that reaches the peer.
     */
    @Test
    fun urduKeyboardTypesTheMessage() {
        val chat = chatWithPeer("kya haal hai?")
        AppHost.click(chat, R.id.button_chat_actions)
        AppHost.clickInDialog(R.id.urduKeyboard)
        val keyboard = chat.findViewById<CustomKeyboardView>(R.id.keyboardView)
        await("the Urdu keyboard") { keyboard.isShown && keyboard.height > 0 }
        val letters = keyboard.keyboard.keys.filter { it.text != null }.take(3)
        letters.forEach { key -> tap(keyboard, key.x + key.width / 2, key.y + key.height / 2) }
        val typed = letters.joinToString("") { it.text }
        assertEquals(typed, chat.findViewById<EditText>(R.id.edit_chat_message).text.toString())
        sendAndAwait(chat, typed)
    }

    /**
     * The sticker panel's search opened and closed with its back button, and the chat left with
     * Back at once (the panel's list comes back 350 ms after the search closes): the app goes on.
     */
    @Test
    fun stickerSearchClosedAsTheChatIsLeft() {
        val chat = chatWithPeer("any stickers?")
        AppHost.click(chat, R.id.stickerButton)
        AppHost.clickId(chat, R.id.btnStickerSearch)
        AppHost.tap(AppHost.view<View>(chat, R.id.stickersSearchFrameLayout).findViewById(R.id.btnSearchBack))
        AppHost.back(chat)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /** Touches [view] at its point ([x], [y]), which must lie in the part of it that shows. */
    private fun tap(view: View, x: Int, y: Int) {
        val shown = android.graphics.Rect()
        assertTrue("the key at $x,$y doesn't show", view.isShown && view.getLocalVisibleRect(shown) && shown.contains(x, y))
        val time = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x.toFloat(), y.toFloat(), 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
