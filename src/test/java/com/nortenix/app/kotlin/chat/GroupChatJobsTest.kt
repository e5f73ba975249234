package com.nortenix.app.kotlin.chat

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.dao.DaoCore
import co.weldania.core.session.StorageManager
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.AppTest
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.ContactMultiSelectActivity
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.NorteNixContactItem
import com.nortenix.app.kotlin.chat.conversation.EditGroupNameActivity
import com.nortenix.app.kotlin.chat.conversation.GroupChatInfoActivity
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.notifications.fcm.DefaultFirebaseMessagingService
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.muclight.MUCLightAffiliation
import org.jivesoftware.smackx.muclight.MultiUserChatLight
import org.jivesoftware.smackx.muclight.MultiUserChatLightManager
import org.jxmpp.jid.EntityBareJid
import org.jxmpp.jid.impl.JidCreate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import kotlin.random.Random

/**
 * Group chat over MUC Light from the group's info screen (rename, add, make admin, remove, leave),
 * delete for me, and the chat push registration (jobs.md section 9), each from Home's chat tab the
 * way a user goes, against the chat server of stubs/xmpp and its MUC Light stand-in.
 */
class GroupChatJobsTest : AppTest() {

    private val peers = mutableListOf<XMPPTCPConnection>()
    private val inbox = LinkedBlockingQueue<Message>()

    @After
    fun disconnectPeers() {
        peers.forEach { it.disconnect() }
    }

    private fun newId() = "grp" + Random.nextInt(100_000, 999_999)

    /** Another user: a new account on the chat server, a plain XMPP client that accepts every friend request. */
    private fun peer(): XMPPTCPConnection {
        val connection = ChatPeer.client(newId())
        Roster.getInstanceFor(connection).subscriptionMode = Roster.SubscriptionMode.accept_all
        connection.addAsyncStanzaListener({ inbox.add(it as Message) }, StanzaTypeFilter.MESSAGE)
        connection.connect().login()
        peers += connection
        return connection
    }

    private fun jid(connection: XMPPTCPConnection) = connection.user.asBareJid().toString()

    /** The room [room] as [peer]'s client sees it on the chat server. */
    private fun muc(peer: XMPPTCPConnection, room: EntityBareJid): MultiUserChatLight =
        MultiUserChatLightManager.getInstanceFor(peer).getMultiUserChatLight(room)

    private lateinit var room: EntityBareJid

    /**
     * The info screen of the MUC Light group "Trip" that [creator] made before the sign-in with [me]
     * and [others] (as the app makes a group: created, then its picture and admins set) and handed
     * over to [me] (one owner at a time: [creator] is a member now). [meanwhile] runs once Home shows.
     * Home, its chat tab, the group's chat, a tap on its title.
     */
    private fun groupInfo(me: String, creator: XMPPTCPConnection, others: List<XMPPTCPConnection> = emptyList(), meanwhile: () -> Unit = {}): Activity {
        val myJid = JidCreate.from("$me@chat.example")
        room = JidCreate.entityBareFrom("g" + UUID.randomUUID().toString().substring(0, 8) + "@muclight.chat.example")
        muc(creator, room).apply {
            create("Trip", listOf(myJid) + others.map { it.user.asBareJid() })
            setRoomConfigs("Trip", hashMapOf("imageurl" to "", "adminlist" to "[\"$me@chat.example\"]"))
            changeAffiliations(hashMapOf(myJid to MUCLightAffiliation.owner))
        }
        val home = AppHost.home(me)
        val list = ChatPeer.chatTab(home).requireView().findViewById<RecyclerView>(R.id.rvConversations)
        meanwhile()
        val chat = ChatPeer.openGroup(home, list, room.toString())
        AppHost.click(chat, R.id.lytChatInfo)
        val info = next(chat)
        assertEquals(GroupChatInfoActivity::class.java, info.javaClass)
        val members = info.findViewById<LinearLayout>(R.id.lytMembers)
        await("the members") { members.childCount == 2 + others.size }
        return info
    }

    private fun rowText(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).joinToString(" ") { rowText(view.getChildAt(it)) }
        else -> ""
    }

    /** The member row of [member] on the info screen: its menu, an action picked in it. */
    private fun memberAction(info: Activity, member: XMPPTCPConnection, action: Int) {
        val members = info.findViewById<LinearLayout>(R.id.lytMembers)
        val row = (0 until members.childCount).map { members.getChildAt(it) }.first { it.findViewById<ImageView>(R.id.imgMenu).tag == jid(member) }
        AppHost.tap(row.findViewById(R.id.imgMenu))
        AppHost.clickMenuRow(info, action)
    }

    /** Waits for the group's message (the app's announcement of a change) that [member] gets. */
    private fun announcedTo(member: XMPPTCPConnection) = await("the announcement at ${jid(member)}") {
        inbox.any { it.to?.asBareJid() == member.user.asBareJid() && it.from?.asBareJid() == room && it.body?.startsWith("[") == true }
    }

    private fun confirm() = AppHost.clickInDialog(R.id.buttonOk)

    /** The pencil by the group's name, a new name, Save: the other member sees the group under it. */
    @Test
    fun groupIsRenamedFromItsInfo() {
        val creator = peer()
        val info = groupInfo(newId(), creator)
        AppHost.click(info, R.id.btnEditGroupName)
        val started = shadowOf(info).peekNextStartedActivityForResult()
        val edit = next(info)
        assertEquals(EditGroupNameActivity::class.java, edit.javaClass)
        AppHost.type(edit, R.id.edtGroupName, "Beach trip")
        AppHost.click(edit, R.id.btnSaveGroupName)
        shadowOf(info).receiveResult(started.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        await("the new name at the other member") { muc(creator, room).configuration.roomName == "Beach trip" }
        // The app takes the new name in from the room's notice of it: the chat tab and the chat show the group under it.
        await("the new name here") { StorageManager.shared().fetchThreadWithEntityID(room.toString())?.name == "Beach trip" }
    }

    /** The pencil by the members, a contact picked, Next: the contact is a member of the room. */
    @Test
    fun memberIsAddedFromTheInfo() {
        val creator = peer()
        val friend = peer()
        // The friend is one of the user's contacts already (added as the contact jobs add one).
        val info = groupInfo(newId(), creator) { ChatPeer.addContact(friend) }
        AppHost.click(info, R.id.btnEditMembers)
        val started = shadowOf(info).peekNextStartedActivityForResult()
        val picker = next(info)
        assertEquals(ContactMultiSelectActivity::class.java, picker.javaClass)
        val contacts = picker.findViewById<RecyclerView>(R.id.rvContacts)
        AppHost.tap(AppHost.waitFor(picker, "the friend listed") {
            it.parent === contacts && ((contacts.getChildViewHolder(it) as com.xwray.groupie.ViewHolder).item as? NorteNixContactItem)?.uiUser?.entityID == jid(friend)
        })
        AppHost.click(picker, R.id.btnNext)
        shadowOf(info).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        await("the friend in the room") { muc(creator, room).affiliations[friend.user.asBareJid()] == MUCLightAffiliation.member }
        announcedTo(creator)
        await("the friend on the info") { info.findViewById<LinearLayout>(R.id.lytMembers).childCount == 3 }
    }

    /**
     * The chat tab's new conversation button, two contacts picked (one opens a chat), Create group, a
     * name, Create: the contacts are members of the room, and the group's chat opens on the message
     * that the user made it.
     */
    @Test
    fun groupIsMadeFromTheNewConversation() {
        val home = AppHost.home(newId())
        val friends = listOf(peer(), peer())
        // The friends are the user's contacts already (added as the contact jobs add one).
        friends.forEach { ChatPeer.addContact(it) }
        AppHost.tap(ChatPeer.chatTab(home).requireView().findViewById(R.id.fabNewConversation))
        val picker = next(home)
        val contacts = picker.findViewById<RecyclerView>(R.id.rvContacts)
        friends.forEach { friend ->
            AppHost.tap(AppHost.waitFor(picker, "the friend listed") {
                it.parent === contacts && ((contacts.getChildViewHolder(it) as com.xwray.groupie.ViewHolder).item as? NorteNixContactItem)?.uiUser?.entityID == jid(friend)
            })
        }
        AppHost.clickText(picker, "Create group")
        val create = next(picker)
        AppHost.type(create, R.id.edtGroupName, "Picnic")
        AppHost.click(create, R.id.btnCreateGroup)
        await("the group made") { create.isFinishing }
        shadowOf(picker).receiveResult(create.intent, shadowOf(create).resultCode, shadowOf(create).resultIntent)
        shadowOf(home).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        room = JidCreate.entityBareFrom(shadowOf(picker).resultIntent.getStringExtra("userEntityId"))
        friends.forEach { friend -> await("${jid(friend)} in the room") { muc(friend, room).affiliations[friend.user.asBareJid()] == MUCLightAffiliation.member } }
        AppHost.waitFor(next(home), "the group's first message", AppHost.byText("You created the group Picnic"))
        announcedTo(friends[0])
    }

    /** A member's menu, Make admin, confirm: that member owns the group now (the user is a member). */
    @Test
    fun memberIsMadeAdminFromTheInfo() {
        val me = newId()
        val creator = peer()
        val info = groupInfo(me, creator)
        memberAction(info, creator, R.id.menu_make_admin)
        confirm()
        val trip = muc(creator, room)
        await("the member made owner") { trip.affiliations[creator.user.asBareJid()] == MUCLightAffiliation.owner }
        assertEquals(MUCLightAffiliation.member, trip.affiliations[JidCreate.from("$me@chat.example")])
        // The user may change the group no more.
        await("the owner's pencils gone") { info.findViewById<View>(R.id.btnEditMembers).visibility == View.GONE }
    }

    /** A member's menu, Remove: that member is out of the room, as the other member sees it. */
    @Test
    fun memberIsRemovedFromTheInfo() {
        val creator = peer()
        val other = peer()
        val info = groupInfo(newId(), creator, listOf(other))
        memberAction(info, other, R.id.menu_remove_user)
        await("the member out of the room") { other.user.asBareJid() !in muc(creator, room).affiliations.keys }
        announcedTo(creator)
        await("the member off the info") { info.findViewById<LinearLayout>(R.id.lytMembers).childCount == 2 }
    }

    /** Leave group, confirm: the user is out of the room and the info closes. */
    @Test
    fun groupIsLeftFromItsInfo() {
        val me = newId()
        val creator = peer()
        val info = groupInfo(me, creator)
        AppHost.click(info, R.id.btnLeaveGroup)
        assertTrue(AppHost.dialogText().contains("leave"))
        confirm()
        await("the user out of the room") { muc(creator, room).affiliations.keys.none { it.toString() == "$me@chat.example" } }
        await("the info closed") { info.isFinishing }
    }

    /**
     * Long press on the peer's message, Delete, Delete for me: the message is gone from the chat and
     * this device, while the peer is told nothing.
     */
    @Test
    fun messageIsDeletedForMe() {
        val me = newId()
        val home = AppHost.home(me)
        val list = ChatPeer.chatTab(home).requireView().findViewById<RecyclerView>(R.id.rvConversations)
        val peer = peer()
        ChatPeer.send(peer, "$me@chat.example", "just between us")
        await("the conversation") { (list.adapter?.itemCount ?: 0) > 0 }
        AppHost.clickRow(home, R.id.rvConversations, 0)
        generateSequence { shadowOf(home).peekNextStartedActivity()?.takeIf { it.component == null } }.forEach { shadowOf(home).nextStartedActivity }
        val chat = next(home) as ChatActivity
        val messages = chat.findViewById<RecyclerView>(R.id.recyclerViewMessages)
        val row = AppHost.waitFor(chat, "the message") { it.parent === messages && rowText(it).contains("just between us") }
        AppHost.longPress(row)
        // The action mode's bar: its overflow, Delete.
        AppHost.clickMenuItem(chat, R.id.action_delete)
        val dialog = ShadowDialog.getLatestDialog()
        // Another's message can't be deleted for everyone.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btnDeleteForEveryone).visibility)
        AppHost.clickInDialog(R.id.btnDeleteForMe)
        await("the message gone from the chat") {
            messages.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            !rowText(messages).contains("just between us")
        }
        assertTrue(DaoCore.daoSession.messageDao.loadAll().none { it.textString == "just between us" })
        assertTrue(inbox.none { it.to?.asBareJid()?.toString() == jid(peer) && it.body != null })
    }

    /**
     * After the sign-in the app enables push for the user at the chat server (XEP-0357, towards the
     * push service pubsub.chat.example); when Firebase then hands the device its token (as Google
     * Play services calls the manifest's messaging service), the registration carries that token.
     * The chat server's stored registration (its data folder beside the certificate) shows both.
     */
    @Test
    fun chatPushIsEnabledWithTheDeviceToken() {
        val me = newId()
        AppHost.home(me)
        val state = File(System.getProperty("nortenix.xmpp.cert", "/tmp/nortenix-xmpp/chat.example.crt")).parentFile
        val registration = File(state, "data/chat%2eexample/cloud_notify/$me.dat")
        await("push enabled after the sign-in") { registration.exists() && registration.readText().contains("pubsub.chat.example<$me@chat.example") }
        val token = "token-" + UUID.randomUUID()
        Robolectric.buildService(DefaultFirebaseMessagingService::class.java).create().get().onNewToken(token)
        await("the device token at the chat server") { registration.readText().contains("\"$token\"") }
    }

    /**
     * The group's owner (another user) takes the user out of the group while the app runs: the app
     * takes in the room's notice of it and marks the group left (no more writing in it, Delete
     * instead of Leave in the chat tab).
     */
    @Test
    fun userRemovedByTheOwnerHasLeftTheGroup() {
        val me = newId()
        val owner = peer()
        val myJid = JidCreate.from("$me@chat.example")
        room = JidCreate.entityBareFrom("g" + UUID.randomUUID().toString().substring(0, 8) + "@muclight.chat.example")
        // Made as the app makes a group (NewConversationActivity): no subject, no picture yet.
        muc(owner, room).apply {
            create("Trip", listOf(myJid))
            changeSubject("")
            setRoomConfigs("Trip", hashMapOf("imageurl" to ""))
        }
        AppHost.home(me)
        val group = { StorageManager.shared().fetchThreadWithEntityID(room.toString()) }
        await("the group joined") { group()?.let { ChatHelper.isMemberOfGroup(it) } == true }
        muc(owner, room).changeAffiliations(hashMapOf(myJid to MUCLightAffiliation.none))
        await("the group left") { !ChatHelper.isMemberOfGroup(group()) }
    }
}
