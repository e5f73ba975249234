package com.nortenix.app.kotlin.chat

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.Message
import co.weldania.core.dao.Thread
import co.weldania.core.dao.User
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.StorageManager
import co.weldania.core.types.MessageType
import co.weldania.xmpp.XMPPManager
import co.weldania.xmpp.XMPPMessageBuilder
import co.weldania.xmpp.utils.MyMessageHelper
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.chat.conversation.fragment.ConversationsFragment
import com.nortenix.app.kotlin.chat.message.ChatActivity
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jxmpp.jid.impl.JidCreate
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.util.Date
import java.util.UUID
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * Test helper: the other side of a chat, a plain XMPP client on the chat server of stubs/xmpp (one
 * application runs per test, so the peer is not a second app).
 */
object ChatPeer {

    /** A new chat account [id] on the server and its client, not yet connected (listeners go on first). */
    fun client(id: String): XMPPTCPConnection {
        val register = ProcessBuilder(File(AppHost.root, "stubs/xmpp/register.sh").path, id, "peer-secret").inheritIO().start()
        assertEquals(0, register.waitFor())
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
        File(System.getProperty("nortenix.xmpp.cert", "/tmp/nortenix-xmpp/chat.example.crt")).inputStream().use {
            keyStore.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(it))
        }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keyStore) }
        val ssl = SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }
        return XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
            .setXmppDomain("chat.example")
            .setHostAddressByNameOrIp(System.getProperty("nortenix.xmpp.host", "127.0.0.1"))
            .setPort(5222).setResource("peer")
            .setUsernameAndPassword(id, "peer-secret")
            .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
            .setCustomSSLContext(ssl).build())
    }

    /** [friend] becomes one of the signed-in user's contacts, as the contact jobs add one: asked, accepted, read from the roster. */
    fun addContact(friend: XMPPTCPConnection) {
        Roster.getInstanceFor(friend).subscriptionMode = Roster.SubscriptionMode.accept_all
        val jid = friend.user.asBareJid()
        XMPPManager.shared().userManager.subscribeToUser(StorageManager.shared().fetchOrCreateEntityWithEntityID(User::class.java, jid.toString())).blockingAwait()
        AppHost.await("the contact's answer") { Roster.getInstanceFor(XMPPManager.shared().connection).getEntry(jid)?.canSeeHisPresence() == true }
        XMPPManager.shared().userManager.loadContactsFromRoster().blockingAwait()
    }

    /**
     * A text message from [peer] to [to] (or one of kind [kind] with [values]: a money card, say), in the
     * app's message format (built by the app's classes).
     */
    fun send(peer: XMPPTCPConnection, to: String, text: String, kind: MessageType = MessageType.Text, values: Map<String, Any> = emptyMap()) {
        val thread = DaoCore.createEntity(Thread()).apply { entityID = to; type = ThreadType.Private1to1 }
        val message = Message().apply {
            entityID = UUID.randomUUID().toString(); messageType = kind; date = Date(); textString = text
            sender = StorageManager.shared().fetchOrCreateEntityWithEntityID(User::class.java, peer.user.asBareJid().toString())
        }
        DaoCore.createEntity(message)
        values.forEach { (key, value) -> message.setValueForKey(value, key) }
        thread.addMessage(message)
        val stanza = XMPPMessageBuilder().setType(message.type).setValues(message.values()).setEntityID(message.entityID)
            .setBody(MyMessageHelper.getSerializedJson(message)).build()
        DaoCore.deleteEntity(message)
        DaoCore.deleteEntity(thread)
        stanza.to = JidCreate.entityBareFrom(to)
        stanza.type = org.jivesoftware.smack.packet.Message.Type.chat
        peer.sendStanza(stanza)
    }

    /** [home]'s chat tab (from Home's bottom navigation), once it shows. */
    fun chatTab(home: Activity): ConversationsFragment {
        AppHost.clickId(home, R.id.navigation_chats)
        var tab: ConversationsFragment? = null
        AppHost.await("the chat tab") {
            tab = (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ConversationsFragment>()
                .firstOrNull { it.isResumed && it.view != null }
            tab != null
        }
        return tab!!
    }

    /** The chat that a tap on the first conversation of [home]'s chat tab [list] opens, once it shows [text]. */
    fun openChat(home: Activity, list: RecyclerView, text: String): ChatActivity {
        AppHost.tap(AppHost.waitFor(home, "the conversation") { it.parent === list })
        // Home asked for the contacts permission at its start (the system's dialog, not an app screen).
        generateSequence { shadowOf(home).peekNextStartedActivity()?.takeIf { it.component == null } }.forEach { shadowOf(home).nextStartedActivity }
        val chat = AppHost.next(home)
        assertEquals(ChatActivity::class.java, chat.javaClass)
        AppHost.waitFor(chat, "the message") { it is android.widget.TextView && it.text.contains(text) }
        return chat as ChatActivity
    }

    /** The chat of the group "Trip" ([room]) that a tap on its row in [home]'s chat tab [list] opens, once the app joined it. */
    fun openGroup(home: Activity, list: RecyclerView, room: String): ChatActivity {
        // The app joins the user's groups in the background after the sign-in; the chat tab's list
        // takes in a group joined after Home opened when Home comes to the front again.
        AppHost.await("the group joined") { StorageManager.shared().fetchThreadWithEntityID(room)?.name == "Trip" }
        AppHost.leaveAndReturn(home)
        AppHost.tap(AppHost.waitFor(home, "the group") { it.parent === list && rowText(it).contains("Trip") })
        // Home asked for the contacts permission at its start (the system's dialog, not an app screen).
        generateSequence { shadowOf(home).peekNextStartedActivity()?.takeIf { it.component == null } }.forEach { shadowOf(home).nextStartedActivity }
        val chat = AppHost.next(home)
        assertEquals(ChatActivity::class.java, chat.javaClass)
        return chat as ChatActivity
    }

    private fun rowText(view: android.view.View): String = when (view) {
        is android.widget.TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).joinToString(" ") { rowText(view.getChildAt(it)) }
        else -> ""
    }
}
