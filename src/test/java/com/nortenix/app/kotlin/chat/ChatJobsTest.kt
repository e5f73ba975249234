package com.nortenix.app.kotlin.chat

import android.app.Activity
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.click
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.chat.conversation.NewConversationActivity
import com.nortenix.app.kotlin.chat.conversation.fragment.ConversationsFragment
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import kotlin.random.Random
import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.Message
import co.weldania.core.dao.MessageDao
import co.weldania.core.dao.ThreadDao
import co.weldania.core.types.MessageSendStatus
import co.weldania.xmpp.XMPPChatMarkersManager
import org.jivesoftware.smackx.chatstates.ChatState
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension
import co.weldania.core.session.StorageManager
import co.weldania.core.types.MessageType
import com.nortenix.app.kotlin.chat.message.ChatActivity
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import java.io.File
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import com.nortenix.app.kotlin.AppTest

/**
 * The chat jobs (jobs.md sections 9 and 11), each from Home's chat tab the way a user goes, against the
 * back-end stand-in and the chat server of stubs/xmpp.
 */
class ChatJobsTest : AppTest() {

    private var peer: XMPPTCPConnection? = null
    private val peers = mutableListOf<XMPPTCPConnection>()
    private val peerInbox = LinkedBlockingQueue<org.jivesoftware.smack.packet.Message>()

    @After
    fun disconnectPeer() {
        peers.forEach { it.disconnect() }
    }

    /**
     * The other side of a chat: a new account on the chat server (stubs/xmpp), signed in as a plain
     * XMPP client (one application runs per test, so the peer is not a second app).
     */
    private fun peer(): XMPPTCPConnection {
        val id = newId()
        val connection = ChatPeer.client(id)
        connection.addAsyncStanzaListener({ peerInbox.add(it as org.jivesoftware.smack.packet.Message) }, StanzaTypeFilter.MESSAGE)
        connection.connect().login()
        peer = connection
        peers += connection
        return connection
    }

    private fun newId() = "user" + Random.nextInt(100_000, 999_999)

    /** Home of a new user, on its chat tab: the conversations list. */
    private fun chatTab(id: String = newId()): Pair<Activity, ConversationsFragment> {
        val home = AppHost.home(id)
        val tab = ChatPeer.chatTab(home)
        return home to tab
    }

    @Test
    fun newConversationOpensFromTheChatTab() {
        val (home, tab) = chatTab()
        AppHost.tap(tab.requireView().findViewById(R.id.fabNewConversation))
        val picker = next(home)
        assertEquals(NewConversationActivity::class.java, picker.javaClass)
        AppHost.show(picker, 1)
    }

    /** The chat tab of [me] holding the conversation that a peer's message [text] opened. */
    private fun conversationWithPeer(me: String, text: String): Pair<Activity, RecyclerView> {
        val (home, tab) = chatTab(me)
        peer()
        ChatPeer.send(peer!!, "$me@chat.example", text)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rvConversations)
        AppHost.waitFor(home, "the conversation") { it.parent === list }
        return home to list
    }

    /** The chat screen opened from the conversation a peer's message [text] started, showing it. */
    private fun chatWithPeer(me: String, text: String): ChatActivity {
        val (home, list) = conversationWithPeer(me, text)
        return ChatPeer.openChat(home, list, text)
    }

    /** Types and sends [text] in the chat; the stanza the peer gets (all it got is added to [got]). */
    private fun send(chat: Activity, text: String, got: MutableList<org.jivesoftware.smack.packet.Message> = mutableListOf()): org.jivesoftware.smack.packet.Message {
        AppHost.type(chat, R.id.edit_chat_message, text)
        AppHost.click(chat, R.id.button_chat_send)
        await("'$text' at the peer") {
            peerInbox.drainTo(got)
            got.any { it.body?.contains(text) == true }
        }
        return got.first { it.body?.contains(text) == true }
    }

    /** Long-presses the first conversation (or [row]) and picks [action] of the selection's action mode. */
    private fun conversationAction(home: Activity, list: RecyclerView, action: Int, row: android.view.View = list.getChildAt(0)) {
        AppHost.longPress(row)
        AppHost.clickMenuItem(home, action)
    }

    /** Long press, Mute, OK: the conversation is muted for a day and its row shows the muted mark. */
    @Test
    fun conversationIsMutedFromTheList() {
        val (home, list) = conversationWithPeer(newId(), "mute me")
        conversationAction(home, list, R.id.menu_dialogs_action_mute)
        AppHost.clickInDialog(R.id.buttonOk)
        AppHost.waitFor(home, "the muted mark") { it.id == R.id.imgMuted && generateSequence(it.parent) { p -> p.parent }.contains(list) }
        val thread = StorageManager.shared().fetchThreadWithEntityID(peer!!.user.asBareJid().toString())
        assertTrue(com.nortenix.app.kotlin.chat.common.utilities.ChatHelper.isThreadMuted(thread))
    }

    /** Long press, Delete, confirm: the conversation is deleted and the list shows its empty view. */
    @Test
    fun conversationIsDeletedFromTheList() {
        val (home, list) = conversationWithPeer(newId(), "delete me")
        conversationAction(home, list, R.id.menu_dialogs_action_delete)
        assertTrue(AppHost.dialogText().contains("deleted permanently"))
        AppHost.clickInDialog(R.id.buttonOk)
        // With no conversation left, the list gives way to its empty view.
        val switcher = home.findViewById<android.widget.ViewSwitcher>(R.id.vsConversations)
        await("the empty list") { switcher.currentView.id == R.id.lytEmpty }
        assertEquals(0, DaoCore.daoSession.threadDao.queryBuilder().where(ThreadDao.Properties.EntityID.eq(peer!!.user.asBareJid().toString()),
            ThreadDao.Properties.Deleted.eq(false)).count())
    }

    /**
     * A peer's message opens a conversation in the chat tab; tapping it opens the chat with the
     * message, and a reply typed there reaches the peer.
     */
    @Test
    fun oneToOneChatReceivesAndReplies() {
        val me = newId()
        val chat = chatWithPeer(me, "hello from the peer")
        val got = mutableListOf<org.jivesoftware.smack.packet.Message>()
        val reply = send(chat, "hello back", got)
        assertEquals("$me@chat.example", reply.from.asBareJid().toString())
        // Typing was shown to the peer while the reply was written.
        assertTrue(got.any { (it.getExtension(ChatStateExtension.NAMESPACE) as? ChatStateExtension)?.chatState == ChatState.composing })
        // The peer's client gets it, then the peer reads it: the reply's ticks go to delivered, then read.
        val markers = XMPPChatMarkersManager(peer!!)
        val sent = DaoCore.daoSession.messageDao.queryBuilder().where(MessageDao.Properties.EntityID.eq(reply.stanzaId)).unique()
        markers.markMessageAsReceived(reply.stanzaId, reply.from.asBareJid(), reply.to, null, org.jivesoftware.smack.packet.Message.Type.chat)
        await("the reply delivered") { sent.refresh(); sent.messageStatus == MessageSendStatus.Delivered }
        markers.markMessageAsDisplayed(reply.stanzaId, reply.from.asBareJid(), reply.to, null, org.jivesoftware.smack.packet.Message.Type.chat)
        await("the reply read") { sent.refresh(); sent.messageStatus == MessageSendStatus.Seen }
        AppHost.show(chat, 3)
    }

    /** Long press on a sent message, Delete, Delete for everyone: the peer is told and the message is deleted here. */
    @Test
    fun messageIsDeletedForEveryone() {
        val chat = chatWithPeer(newId(), "hi")
        val sent = send(chat, "oops")
        messageAction(chat, "oops", R.id.action_delete)
        AppHost.clickInDialog(R.id.btnDeleteForEveryone)
        val got = mutableListOf<org.jivesoftware.smack.packet.Message>()
        await("the deletion at the peer") { peerInbox.drainTo(got); got.any { it.stanzaId != sent.stanzaId && it.body?.contains(sent.stanzaId) == true } }
        val stored = DaoCore.daoSession.messageDao.queryBuilder().where(MessageDao.Properties.EntityID.eq(sent.stanzaId)).unique()
        await("the message deleted here") { stored.refresh(); stored.messageType == MessageType.Deleted }
    }

    /** Long-presses the message row showing [text] and picks [action] of the selection's action mode. */
    private fun messageAction(chat: ChatActivity, text: String, action: Int) {
        val messages = chat.findViewById<RecyclerView>(R.id.recyclerViewMessages)
        val row = { AppHost.waitFor(chat, "the row of '$text'") { it.parent === messages && rowText(it).contains(text) } }
        // A status the message takes meanwhile (sent, read) redraws its row in a new view: the finger finds it again.
        try { AppHost.longPress(row()) } catch (e: AssertionError) { AppHost.longPress(row()) }
        AppHost.clickMenuItem(chat, action)
    }

    /** Taps the group "Trip" in the chat tab's [list]: the group's chat screen. */
    private fun openGroup(home: Activity, list: RecyclerView): ChatActivity {
        AppHost.tap(tripRow(list))
        generateSequence { shadowOf(home).peekNextStartedActivity()?.takeIf { it.component == null } }.forEach { shadowOf(home).nextStartedActivity }
        val chat = next(home)
        assertEquals(ChatActivity::class.java, chat.javaClass)
        return chat as ChatActivity
    }

    private fun tripRow(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }.first { rowText(it).contains("Trip") }

    private fun rowText(view: android.view.View): String = when (view) {
        is TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).joinToString(" ") { rowText(view.getChildAt(it)) }
        else -> ""
    }

    /**
     * The chat tab of [me], holding the MUC Light group "Trip" that a peer made with [me] before the
     * sign-in (made as the app makes a group: created, then its picture and admins set in its
     * configuration); the list and the room.
     */
    private fun groupWithPeer(me: String): Triple<Activity, RecyclerView, org.jxmpp.jid.EntityBareJid> {
        val peer = peer()
        val room = org.jxmpp.jid.impl.JidCreate.entityBareFrom("g" + UUID.randomUUID().toString().substring(0, 8) + "@muclight.chat.example")
        org.jivesoftware.smackx.muclight.MultiUserChatLightManager.getInstanceFor(peer).getMultiUserChatLight(room).apply {
            create("Trip", listOf(org.jxmpp.jid.impl.JidCreate.from("$me@chat.example")))
            setRoomConfigs("Trip", hashMapOf("imageurl" to "", "adminlist" to "[\"${peer.user.asBareJid()}\"]"))
        }
        val (home, tab) = chatTab(me)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rvConversations)
        // The app joins the user's groups in the background after the sign-in; the chat tab's list,
        // loaded when Home opened, takes in a group joined after that when Home comes to the front again.
        await("the group joined") { StorageManager.shared().fetchThreadWithEntityID(room.toString())?.name == "Trip" }
        AppHost.leaveAndReturn(home)
        AppHost.waitFor(home, "the group") { it.parent === list && rowText(it).contains("Trip") }
        return Triple(home, list, room)
    }

    /** Long press on the group, Leave, confirm: the user is no longer a member of the room. */
    @Test
    fun groupIsLeftFromTheList() {
        val me = newId()
        val (home, list, room) = groupWithPeer(me)
        conversationAction(home, list, R.id.menu_dialogs_action_leave, tripRow(list))
        assertTrue(AppHost.dialogText().contains("leave"))
        AppHost.clickInDialog(R.id.buttonOk)
        val muc = org.jivesoftware.smackx.muclight.MultiUserChatLightManager.getInstanceFor(peer!!).getMultiUserChatLight(room)
        await("the user out of the group") { muc.affiliations.keys.none { it.toString() == "$me@chat.example" } }
    }

    /**
     * Long press on the peer's message, Reply, an answer sent: the peer gets it as a reply to that
     * message; a tap on the answer's quote brings the message, out of sight, back into view.
     */
    @Test
    fun replyToAMessage() {
        val me = newId()
        val (home, list) = conversationWithPeer(me, "lunch at one?")
        // More from the peer after it: the chat opens at it (the first unread), the answer goes below them all.
        repeat(20) { ChatPeer.send(peer!!, "$me@chat.example", "and $it") }
        await("the peer's messages") { DaoCore.daoSession.messageDao.loadAll().count { it.sender?.entityID == peer!!.user.asBareJid().toString() } == 21 }
        val chat = ChatPeer.openChat(home, list, "lunch at one?")
        val question = DaoCore.daoSession.messageDao.loadAll().first { it.textString == "lunch at one?" && it.sender?.entityID == peer!!.user.asBareJid().toString() }
        messageAction(chat, "lunch at one?", R.id.action_reply)
        assertEquals(android.view.View.VISIBLE, chat.findViewById<android.view.View>(R.id.containerReplyFragment).visibility)
        val answer = send(chat, "yes")
        assertTrue(answer.body, answer.body.contains(question.entityID))
        // Its row redrawn as sent, before it is looked at.
        await("the answer sent") { StorageManager.shared().getMessageWithEntityID(answer.stanzaId)?.messageStatus == MessageSendStatus.Sent }
        // The user scrolls down to the answer, below the peer's messages; the question is out of sight there.
        val messages = chat.findViewById<RecyclerView>(R.id.recyclerViewMessages)
        messages.scrollToPosition(0)
        val quote = AppHost.waitFor(chat, "the answer's quote") { it.id == R.id.reply_msg_preview && generateSequence(it.parent) { p -> p.parent }.contains(messages) }
        val isQuestion = { v: android.view.View -> v.id == R.id.msgTextMessage && (v as TextView).text.toString() == "lunch at one?" }
        assertEquals(null, AppHost.find(messages, isQuestion))
        AppHost.tap(quote)
        AppHost.waitFor(chat, "the quoted message") { isQuestion(it) }
    }

    /** A peer's three messages, then the chat opened from the chat tab: a divider counts them, above the first. */
    @Test
    fun chatShowsItsUnreadMessages() {
        val me = newId()
        val (home, list) = conversationWithPeer(me, "are you there?")
        ChatPeer.send(peer!!, "$me@chat.example", "hello?")
        ChatPeer.send(peer!!, "$me@chat.example", "call me")
        await("the peer's messages") { DaoCore.daoSession.messageDao.loadAll().count { it.sender?.entityID == peer!!.user.asBareJid().toString() } == 3 }
        val chat = ChatPeer.openChat(home, list, "call me")
        val divider = AppHost.waitFor(chat, "the unread divider", AppHost.byText("3 unread messages"))
        val first = AppHost.waitFor(chat, "the first unread message") { it is TextView && it.text.toString() == "are you there?" }
        assertTrue(IntArray(2).also { divider.getLocationOnScreen(it) }[1] < IntArray(2).also { first.getLocationOnScreen(it) }[1])
    }

    /**
     * A message written in a group and read by the other member; long press, Info: the message info
     * screen lists that member as having read it.
     */
    @Test
    fun messageInfoShowsWhoReadIt() {
        val me = newId()
        val (home, list, room) = groupWithPeer(me)
        val chat = openGroup(home, list)
        val atPeer = send(chat, "who read this")
        assertEquals(org.jivesoftware.smack.packet.Message.Type.groupchat, atPeer.type)
        val markers = XMPPChatMarkersManager(peer!!)
        markers.markMessageAsReceived(atPeer.stanzaId, room, atPeer.to, null, org.jivesoftware.smack.packet.Message.Type.groupchat)
        markers.markMessageAsDisplayed(atPeer.stanzaId, room, atPeer.to, null, org.jivesoftware.smack.packet.Message.Type.groupchat)
        await("the read report") { StorageManager.shared().countSeen(atPeer.stanzaId) == 1L }
        messageAction(chat, "who read this", R.id.action_info)
        val info = next(chat)
        assertEquals(com.nortenix.app.kotlin.chat.message.info.MessageInfoActivity::class.java, info.javaClass)
        val readBy = info.findViewById<android.widget.ListView>(R.id.lvReadBy)
        await("the reader listed") { readBy.adapter?.count == 1 }
        AppHost.show(info, 4)
    }

    /** The chat's menu, Clear chat, confirm: the chat's messages are gone from the screen and the store. */
    @Test
    fun chatHistoryIsCleared() {
        val chat = chatWithPeer(newId(), "old news")
        AppHost.clickMenuItem(chat, R.id.action_clear_chat)
        assertTrue(AppHost.dialogText().contains("clear chat"))
        AppHost.clickInDialog(R.id.buttonOk)
        val messages = chat.findViewById<RecyclerView>(R.id.recyclerViewMessages)
        await("the messages gone") { messages.requestLayout(); !rowText(messages).contains("old news") }
        val peerJid = peer!!.user.asBareJid().toString()
        assertTrue(DaoCore.daoSession.messageDao.loadAll().none { it.sender?.entityID == peerJid })
    }

    /**
     * The attachments sheet, storage access refused: Gallery leaves the user in the chat. Files, a
     * document picked in the system's picker (which needs no such access): it is uploaded to the
     * back-end stand-in and reaches the peer as a file message whose link gives the document back.
     */
    @Test
    fun fileAttachmentReachesThePeer() {
        val chat = chatWithPeer(newId(), "send me the notes")
        // The user refused storage access when Android asked, so the app explains why it asks; the user cancels.
        listOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .forEach { shadowOf(chat.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        AppHost.click(chat, R.id.button_chat_actions)
        AppHost.clickInDialog(R.id.galleryView)
        AppHost.clickInDialog(R.id.buttonCancel)
        assertFalse(chat.isFinishing)
        AppHost.click(chat, R.id.button_chat_actions)
        AppHost.clickInDialog(R.id.filesView)
        AppHost.clickInDialog(R.id.buttonCancel)
        assertFalse(chat.isFinishing)
        // The system's document picker (not an app screen) hands back the picked document.
        val picker = shadowOf(chat).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_OPEN_DOCUMENT, picker.action)
        val notes = File(chat.cacheDir, "notes.txt").apply { writeText("minutes of the meeting") }
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(notes)))
        val got = mutableListOf<org.jivesoftware.smack.packet.Message>()
        await("the file at the peer") { peerInbox.drainTo(got); got.any { it.body?.contains("file-url") == true } }
        // The message names the uploaded file; the peer downloads it from there.
        val message = com.google.gson.JsonParser.parseString(got.first { it.body?.contains("file-url") == true }.body).asJsonArray[0].asJsonObject
        val values = com.google.gson.JsonParser.parseString(message["text"].asString).asJsonObject
        assertEquals("notes.txt", values["text"].asString)
        assertEquals("minutes of the meeting", java.net.URL(values["file-url"].asString).readText())
    }

    /** In a group chat, a tap on the chat's title opens the group's info: its name, its members, the owner marked. */
    @Test
    fun groupInfoShowsNameMembersAndOwner() {
        val (home, list, _) = groupWithPeer(newId())
        val chat = openGroup(home, list)
        AppHost.click(chat, R.id.lytChatInfo)
        val info = next(chat)
        assertEquals(com.nortenix.app.kotlin.chat.conversation.GroupChatInfoActivity::class.java, info.javaClass)
        val members = info.findViewById<android.widget.LinearLayout>(R.id.lytMembers)
        await("the members") { members.childCount == 2 }
        assertEquals("Trip", info.findViewById<TextView>(R.id.txtGroupName).text.toString())
        val rows = (0 until members.childCount).map { members.getChildAt(it) }
        val owner = rows.first { rowText(it).contains(peer!!.user.localpart.toString()) }
        assertEquals(android.view.View.VISIBLE, owner.findViewById<android.view.View>(R.id.txtMemberType).visibility)
        assertEquals(android.view.View.GONE, rows.first { rowText(it).contains("Myself") }.findViewById<android.view.View>(R.id.txtMemberType).visibility)
        AppHost.show(info, 5)
    }

    /** The chat tab's menu, Search, a word typed: the message holding it is listed; a tap opens its chat at it, whose arrow leads to Home's Chats page. */
    @Test
    fun messagesAreSearchedFromTheChatTab() {
        val (home, _) = conversationWithPeer(newId(), "the blue kite is mine")
        AppHost.clickMenuItem(home, R.id.menu_search)
        val search = next(home)
        assertEquals(com.nortenix.app.kotlin.chat.search.MultiSearchActivity::class.java, search.javaClass)
        AppHost.type(search, R.id.edtSearch, "kite")
        val results = search.findViewById<RecyclerView>(R.id.rvSearchResults)
        AppHost.tap(AppHost.waitFor(search, "the message found") { it.parent === results && rowText(it).contains("blue kite") })
        val chat = next(search)
        assertEquals(ChatActivity::class.java, chat.javaClass)
        val found = DaoCore.daoSession.messageDao.loadAll().first { it.textString == "the blue kite is mine" }
        assertEquals(found.entityID, chat.intent.getStringExtra("globalSearchMessageEntityId"))
        AppHost.waitFor(chat, "the message in the chat") { it is TextView && it.text.contains("blue kite") }
        // The toolbar's arrow leaves the chat for Home's Chats page.
        AppHost.tap(AppHost.view(chat, R.id.btnNav))
        assertTrue(chat.isFinishing)
        val chats = next(chat)
        assertEquals(chats.getString(R.string.title_chats), AppHost.view<TextView>(chats, R.id.txtTitle).text.toString())
        assertEquals(R.id.navigation_chats, AppHost.view<com.google.android.material.bottomnavigation.BottomNavigationView>(chats, R.id.bottomNavigationView).selectedItemId)
    }

    /**
     * Long press on a peer's message, Forward, another chat picked, Forward: the other chat's peer
     * gets the message.
     */
    @Test
    fun messageIsForwardedToAnotherChat() {
        val me = newId()
        val chat = chatWithPeer(me, "the meeting moved to five")
        // Written to, this chat heads the picker's frequent section; the peer's message stays listed.
        send(chat, "noted")
        val firstJid = peer!!.user.asBareJid().toString()
        // A second peer, a NorteNix user (its profile card names its NorteNix ID), with whom a chat exists already.
        val other = peer()
        org.jivesoftware.smackx.vcardtemp.VCardManager.getInstanceFor(other).saveVCard(org.jivesoftware.smackx.vcardtemp.packet.VCard().apply {
            nickName = "Sara"
            setField(co.weldania.xmpp.XMPPUserManager.NortenixIDField, other.user.localpart.toString())
        })
        ChatPeer.send(peer!!, "$me@chat.example", "hi from the other side")
        val otherJid = other.user.asBareJid().toString()
        // The picker lists a chat once its peer's NorteNix ID is read.
        await("the other chat") { StorageManager.shared().fetchThreadWithEntityID(otherJid)?.otherUser()?.nortenixID != null }
        messageAction(chat, "the meeting moved to five", R.id.action_forward)
        val started = shadowOf(chat).peekNextStartedActivityForResult()
        val picker = next(chat)
        assertEquals(com.nortenix.app.kotlin.chat.contact.forwardmessage.FWMultiSelectActivity::class.java, picker.javaClass)
        val rows = picker.findViewById<RecyclerView>(R.id.rvForwardTo)
        fun chatOf(row: android.view.View) = ((rows.getChildViewHolder(row) as com.xwray.groupie.ViewHolder).item
            as? com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list.FWConversationItem)?.conversation?.entityID
        // The other chat is listed, and the chat written to most too, in the frequent section.
        AppHost.waitFor(picker, "the chat written to") { it.parent === rows && chatOf(it) == firstJid }
        AppHost.tap(AppHost.waitFor(picker, "the other chat") { it.parent === rows && chatOf(it) == otherJid })
        AppHost.click(picker, R.id.fabForward)
        assertTrue(picker.isFinishing)
        shadowOf(chat).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val got = mutableListOf<org.jivesoftware.smack.packet.Message>()
        await("the forwarded message at the other peer") {
            peerInbox.drainTo(got)
            got.any { it.to.asBareJid().toString() == otherJid && it.body?.contains("the meeting moved to five") == true }
        }
    }

    /**
     * Long press on a peer's message, Forward, a contact with whom no chat exists (listed under the
     * chats) picked (after a change of mind), Forward: the chat with the contact is made, and the contact gets the message.
     */
    @Test
    fun messageIsForwardedToAContactWithNoChat() {
        val chat = chatWithPeer(newId(), "bring the tickets")
        // A second peer, one of the user's contacts (added as the contact jobs add one), with no chat yet.
        val friend = peer()
        val friendJid = friend.user.asBareJid().toString()
        ChatPeer.addContact(friend)
        messageAction(chat, "bring the tickets", R.id.action_forward)
        val started = shadowOf(chat).peekNextStartedActivityForResult()
        val picker = next(chat)
        val rows = picker.findViewById<RecyclerView>(R.id.rvForwardTo)
        // Picked, unpicked (nothing picked then), picked again.
        repeat(3) {
            AppHost.tap(AppHost.waitFor(picker, "the contact") {
                it.parent === rows && ((rows.getChildViewHolder(it) as com.xwray.groupie.ViewHolder).item
                    as? com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list.FWUserItem)?.user?.entityID == friendJid
            })
        }
        AppHost.click(picker, R.id.fabForward)
        await("the contact's chat made") { picker.isFinishing }
        shadowOf(chat).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val got = mutableListOf<org.jivesoftware.smack.packet.Message>()
        await("the forwarded message at the contact") {
            peerInbox.drainTo(got)
            got.any { it.to.asBareJid().toString() == friendJid && it.body?.contains("bring the tickets") == true }
        }
    }

    /**
     * A chat push for another account, one signed in on this device before (the push names that
     * account as the chat's side, and this user holds no such chat): the push is passed over, with
     * no notification, and the messaging service goes on.
     */
    @Test
    fun aChatPushForAnotherAccountIsPassedOver() {
        conversationWithPeer(newId(), "hello")
        val manager = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications.size
        val push = android.content.Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            putExtra("google.message_id", "m-" + UUID.randomUUID())
            putExtra("threadEntityID", "${newId()}@chat.example")
            putExtra("senderEntityID", peer!!.user.asBareJid().toString())
            putExtra("threadType", co.weldania.core.interfaces.ThreadType.Private1to1.toString())
            putExtra("type", MessageType.Text.ordinal.toString())
            putExtra("entityID", UUID.randomUUID().toString())
        }
        org.robolectric.Robolectric.buildService(com.nortenix.app.kotlin.chat.notifications.fcm.DefaultFirebaseMessagingService::class.java, push)
            .create().get().handleIntent(push)
        assertEquals(shown, shadowOf(manager).allNotifications.size)
    }
}
