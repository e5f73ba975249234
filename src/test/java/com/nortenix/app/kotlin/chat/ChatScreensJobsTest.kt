package com.nortenix.app.kotlin.chat

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import co.weldania.xmpp.XMPPUserManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.AppTest
import com.nortenix.app.kotlin.chat.conversation.fragment.ConversationsFragment
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.stub.backend.BackendStub
import com.nortenix.stub.backend.PayStand
import com.nortenix.app.payment.transaction.ui.TransactionDetailActivity
import com.google.gson.JsonParser
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.vcardtemp.VCardManager
import org.jivesoftware.smackx.vcardtemp.packet.VCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.math.BigDecimal
import java.util.concurrent.LinkedBlockingQueue
import kotlin.random.Random

/**
 * The chat screens' jobs of jobs.md section 9 that ChatJobsTest leaves: money cards in a thread,
 * the group's media gallery, link previews, location and camera attachments, each from Home's chat
 * tab the way a user goes, against the back-end stand-in and the chat server of stubs/xmpp.
 */
// Native graphics: the message rows measure precomputed text, which needs the real Paint.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatScreensJobsTest : AppTest() {

    private val peers = mutableListOf<XMPPTCPConnection>()
    private val inbox = LinkedBlockingQueue<Message>()

    @After
    fun disconnectPeers() {
        peers.forEach { it.disconnect() }
    }

    private fun newId() = "cs" + Random.nextInt(100_000, 999_999)

    /**
     * The other side: a NorteNix user of the back end (first name Sana, with a wallet) signed in to
     * the chat server as a plain XMPP client, whose card names its NorteNix ID as the app's does.
     */
    private fun peer(id: String = newId()): XMPPTCPConnection {
        BackendStub.addUser(id, "secret123", "0300" + Random.nextInt(1_000_000, 9_999_999), "Sana", null)
        PayStand.wallet(id, "100")
        val connection = ChatPeer.client(id)
        connection.addAsyncStanzaListener({ inbox.add(it as Message) }, StanzaTypeFilter.MESSAGE)
        connection.connect().login()
        VCardManager.getInstanceFor(connection).saveVCard(VCard().apply {
            nickName = "Sana"
            setField(XMPPUserManager.NortenixIDField, id)
        })
        peers += connection
        return connection
    }

    /** [home]'s chat tab: its list of conversations. */
    private fun chatList(home: Activity): RecyclerView {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_chats
        shadowOf(Looper.getMainLooper()).idle()
        var tab: ConversationsFragment? = null
        await("the chat tab") {
            tab = (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ConversationsFragment>()
                .firstOrNull { it.isResumed && it.view != null }
            tab != null
        }
        return tab!!.requireView().findViewById(R.id.rvConversations)
    }

    /** The chat of [me] with [peer], opened from the conversation that the peer's [text] started. */
    private fun chatWith(home: Activity, me: String, peer: XMPPTCPConnection, text: String): ChatActivity {
        val list = chatList(home)
        ChatPeer.send(peer, "$me@chat.example", text)
        await("the conversation") { list.layout(0, 0, 1080, 1920); list.childCount > 0 }
        list.getChildAt(0).performClick()
        // Home asked for the contacts permission at its start (the system's dialog, not an app screen).
        generateSequence { shadowOf(home).peekNextStartedActivity()?.takeIf { it.component == null } }.forEach { shadowOf(home).nextStartedActivity }
        val chat = next(home) as ChatActivity
        await("the message") { messages(chat).layout(0, 0, 1080, 1920); AppHost.screen(chat).contains(text) }
        return chat
    }

    private fun messages(chat: Activity) = chat.findViewById<RecyclerView>(R.id.recyclerViewMessages)

    /** The message the peer got whose body holds [part]. */
    private fun atPeer(part: String): Message {
        val got = mutableListOf<Message>()
        await("'$part' at the peer") { inbox.drainTo(got); got.any { it.body?.contains(part) == true } }
        return got.first { it.body?.contains(part) == true }
    }

    /** The values of the app's message that [stanza] carries (its body: the messages, each with its values as JSON text). */
    private fun values(stanza: Message) = JsonParser.parseString(
        JsonParser.parseString(stanza.body).asJsonArray[0].asJsonObject["text"].asString).asJsonObject

    private fun rows(chat: Activity) = messages(chat).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun rowText(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString(" ") { rowText(view.getChildAt(it)) }
        else -> ""
    }

    /**
     * In a chat with a contact, the send button with nothing typed pays the contact: amount, message,
     * MPIN; the money moves, and the money's card (the transaction's id) goes to the contact and
     * shows in the thread.
     */
    @Test
    fun moneyIsSentFromTheChat() {
        val me = newId()
        val home = AppHost.walletHome(me, "5000")
        val peer = peer()
        val chat = chatWith(home, me, peer, "lend me 250?")
        AppHost.click(chat, R.id.button_chat_send)
        val amount = next(chat)
        await("the contact's payment profile") { AppHost.type(amount, R.id.amountEditText, "250"); AppHost.view<View>(amount, R.id.nextButton).isEnabled }
        AppHost.click(amount, R.id.nextButton)
        val message = next(amount)
        AppHost.type(message, R.id.editTextMessage, "for the tickets")
        AppHost.click(message, R.id.btnSendMoney)
        AppHost.enterMpin()
        val done = next(message)
        assertEquals(BigDecimal("4750.00"), PayStand.balance(me).setScale(2))
        val sent = atPeer("type_money_transfer")
        val transaction = PayStand.transactions(me).first { it.contains("250") }
        val values = values(sent)
        assertEquals("type_money_transfer", values["nortenixMessageType"].asString)
        assertTrue(transaction.contains(values["transaction_id"].asString))
        assertEquals("for the tickets", values["text"].asString)
        done.finish()
        var card: View? = null
        await("the money's card in the thread") {
            messages(chat).layout(0, 0, 1080, 1920)
            card = rows(chat).firstOrNull { rowText(it).contains("YOU SENT") && rowText(it).contains("Rs. 250.00") }
            card != null
        }
        AppHost.show(chat, 1)
        // The card's receipt: the transaction's detail.
        card!!.findViewById<View>(R.id.buttonGetReceipt).performClick()
        assertEquals(TransactionDetailActivity::class.java, next(chat).javaClass)
    }
}
