package com.nortenix.app.kotlin.chat

import android.app.Activity
import android.content.Intent
import android.app.NotificationManager
import android.app.AlarmManager
import android.app.job.JobScheduler
import java.util.Calendar
import com.nortenix.app.kotlin.chat.backup.AutoBackupIntentService
import com.nortenix.app.kotlin.chat.backup.BackupAlarmReceiver
import com.nortenix.app.kotlin.chat.backup.BackupWorker
import androidx.core.app.NotificationCompat
import com.nortenix.app.kotlin.chat.notifications.fcm.DefaultFirebaseMessagingService
import com.nortenix.app.utils.SharedPreferenceNotificationUtils
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.Message
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.types.MessageType
import co.weldania.xmpp.XMPPManager
import com.nortenix.stickers.dao.StickersStorageManager
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.click
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.chat.contact.AddByNorteNixIDActivity
import com.nortenix.app.kotlin.chat.contact.ContactProfileActivity
import com.nortenix.app.kotlin.chat.contact.ContactMultiSelectActivity
import com.nortenix.app.kotlin.chat.contact.ViewSharedContactsActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.message.fragment.ChatActionsFragment
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.contact.UIContactMessage
import co.weldania.core.session.StorageManager
import com.nortenix.app.kotlin.chat.contact.BlockedContactsActivity
import com.nortenix.app.kotlin.chat.contact.AllContactsActivity
import com.nortenix.app.kotlin.chat.contact.ManageContactsActivity
import com.nortenix.app.kotlin.chat.conversation.fragment.ConversationsFragment
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.stub.backend.BackendStub
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.roster.SubscribeListener
import org.jivesoftware.smack.roster.packet.RosterPacket
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.blocking.BlockingCommandManager
import org.jivesoftware.smackx.vcardtemp.VCardManager
import org.jivesoftware.smackx.vcardtemp.packet.VCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.nortenix.app.kotlin.chat.backup.BackupIntentService
import com.nortenix.app.kotlin.chat.backup.RestoreActivity
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.settings.chat.ChatSettingsActivity
import org.junit.Test
import org.jxmpp.jid.impl.JidCreate
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import kotlin.random.Random
import com.nortenix.app.kotlin.AppHost.clickText
import com.nortenix.app.kotlin.AppTest

/**
 * The contact jobs (jobs.md section 9): add a contact by NorteNix ID, the contact's profile and alias,
 * block and unblock, each from Home the way a user goes, with a second user on the chat server.
 */
class ContactJobsTest : AppTest() {

    private var peer: XMPPTCPConnection? = null
    /** The presence subscriptions (friend requests) the peer got, by sender. */
    private val requests = LinkedBlockingQueue<String>()
    /** The messages the peer got. */
    private val inbox = LinkedBlockingQueue<org.jivesoftware.smack.packet.Message>()

    @After
    fun disconnectPeer() {
        peer?.disconnect()
    }

    private fun newId() = "ct" + Random.nextInt(100_000, 999_999)

    /**
     * The other user: a NorteNix user of the back end ([id], first name Sana) signed in to the chat
     * server as a plain XMPP client, whose client accepts each friend request it gets.
     */
    private fun peer(id: String = newId(), mobile: String = "0300" + Random.nextInt(1_000_000, 9_999_999)): XMPPTCPConnection {
        BackendStub.addUser(id, "secret123", mobile, "Sana", null)
        val connection = ChatPeer.client(id)
        Roster.getInstanceFor(connection).apply {
            subscriptionMode = Roster.SubscriptionMode.manual
            addSubscribeListener { from, _ ->
                requests.add(from.asBareJid().toString())
                SubscribeListener.SubscribeAnswer.Approve
            }
        }
        connection.addAsyncStanzaListener({ inbox.add(it as org.jivesoftware.smack.packet.Message) }, StanzaTypeFilter.MESSAGE)
        connection.connect().login()
        peer = connection
        return connection
    }

    /** Types [text] into the field of the dialog showing and taps its OK. */
    private fun answerDialog(field: Int, text: String) {
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing }
        AppHost.typeInto(dialog.findViewById(field), text)
        AppHost.tap(dialog.findViewById(R.id.buttonOk))
    }

    /** Taps OK on the alert showing. */
    private fun confirm() {
        var ok: View? = null
        await("the alert") { ok = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById(android.R.id.button1); ok != null }
        AppHost.tap(ok!!)
    }

    private fun text(activity: Activity, id: Int) = AppHost.view<TextView>(activity, id).text.toString()

    private fun shown(activity: Activity, id: Int) = AppHost.view<View>(activity, id).visibility == View.VISIBLE

    /**
     * Pay Contact, Add contact, the peer's NorteNix ID, Search: the peer's profile; Add Contact sends
     * the friend request, the peer accepts it, and the profile shows the peer as a contact.
     */
    @Test
    fun contactIsAddedByNortenixIdAndThePeerAccepts() {
        val me = newId()
        val peerId = newId()
        peer(peerId)
        val home = AppHost.walletHome(me)
        clickText(home, "Pay Contact")
        val select = next(home)
        AppHost.clickMenuItem(select, R.id.addContact)
        val add = next(select)
        assertEquals(AddByNorteNixIDActivity::class.java, add.javaClass)
        AppHost.type(add, R.id.edtNortenixId, peerId)
        click(add, R.id.btnSearch)
        val profile = next(add)
        assertEquals(ContactProfileActivity::class.java, profile.javaClass)
        await("the peer's profile") { shown(profile, R.id.btnAddContact) }
        assertEquals("Sana", text(profile, R.id.txtBadgeTitle).substringBefore(" "))
        click(profile, R.id.btnAddContact)
        await("the request at the peer") { requests.contains("$me@chat.example") }
        await("the peer in my contacts") { text(profile, R.id.txtContactState) == profile.getString(R.string.contact_profile_friend) }
        val entry = XMPPManager.shared().roster().getEntry(JidCreate.bareFrom("$peerId@chat.example"))
        assertEquals(RosterPacket.ItemType.to, entry.type)
        AppHost.show(profile, 1)
    }

    /** Home of [me], whose chat tab lists the conversation that the peer's message [text] opened. */
    private fun homeWithMessage(me: String, text: String, home: Activity = AppHost.home(me)): Pair<Activity, RecyclerView> {
        val tab = ChatPeer.chatTab(home)
        peer()
        ChatPeer.send(peer!!, "$me@chat.example", text)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rvConversations)
        await("the conversation") { (list.adapter?.itemCount ?: 0) > 0 }
        return home to list
    }

    /** The activity [from] starts next, past the system's permission requests (which no one answers here). */
    private fun nextScreen(from: Activity): Activity {
        generateSequence { shadowOf(from).peekNextStartedActivity()?.takeIf { it.component == null } }.forEach { shadowOf(from).nextStartedActivity }
        return next(from)
    }

    /** Home and the chat with the peer that [profileFromChat] went through. */
    private lateinit var home: Activity
    private lateinit var chat: Activity

    /** The peer's profile, from the title of the chat that the peer's message opened. */
    private fun profileFromChat(): Activity {
        val (home, _) = homeWithMessage(newId(), "hi there")
        this.home = home
        AppHost.clickRow(home, R.id.rvConversations, 0)
        val chat = nextScreen(home)
        this.chat = chat
        assertEquals(ChatActivity::class.java, chat.javaClass)
        click(chat, R.id.lytChatInfo)
        val profile = next(chat)
        assertEquals(ContactProfileActivity::class.java, profile.javaClass)
        await("the profile") { shown(profile, R.id.btnBlock) }
        return profile
    }

    /**
     * The peer's profile from the chat: added as a contact (the peer accepts), then Edit Alias names
     * them; the profile and the chat server's roster hold the alias.
     */
    @Test
    fun contactAliasIsSetOnTheProfile() {
        val profile = profileFromChat()
        click(profile, R.id.btnAddContact)
        await("the peer in my contacts") { shown(profile, R.id.btnEditAlias) }
        click(profile, R.id.btnEditAlias)
        answerDialog(R.id.edtContactName, "Sana from work")
        await("the alias") { text(profile, R.id.txtBadgeTitle) == "Sana from work" }
        assertEquals("Sana from work", XMPPManager.shared().roster().getEntry(peer!!.user.asBareJid()).name)
        AppHost.show(profile, 2)
    }

    /**
     * The peer sends a friend request while the user looks at the peer's profile: the profile offers
     * Accept Request; accepted, the two see each other's presence (both ways on the chat server).
     */
    @Test
    fun friendRequestFromThePeerIsAccepted() {
        val profile = profileFromChat()
        val me = XMPPManager.shared().connection.user.asBareJid()
        peer!!.sendStanza(org.jivesoftware.smack.packet.Presence(org.jivesoftware.smack.packet.Presence.Type.subscribe).apply { to = me })
        val accept = profile.getString(R.string.contact_profile_accept)
        await("the request on the profile") { text(profile, R.id.btnAddContact) == accept }
        click(profile, R.id.btnAddContact)
        val atPeer = Roster.getInstanceFor(peer!!)
        await("both subscribed") { atPeer.getEntry(me)?.type == RosterPacket.ItemType.both }
        await("the peer in my contacts") { shown(profile, R.id.btnEditAlias) }
    }

    /**
     * A chat with the peer, its title opens the peer's profile: Block (confirmed) puts the peer on
     * the chat server's block list, Unblock takes them off it.
     */
    @Test
    fun contactIsBlockedAndUnblocked() {
        val profile = profileFromChat()
        click(profile, R.id.btnBlock)
        confirm()
        val peerJid = peer!!.user.asBareJid()
        val blocking = BlockingCommandManager.getInstanceFor(XMPPManager.shared().connection)
        await("the peer blocked") { shown(profile, R.id.btnUnblock) }
        assertEquals(listOf(peerJid.toString()), blocking.blockList.map { it.toString() })
        click(profile, R.id.btnUnblock)
        await("the peer unblocked") { shown(profile, R.id.btnBlock) }
        assertEquals(emptyList<String>(), blocking.blockList.map { it.toString() })
    }

    /** The view [id] in row [index] of [list] on [screen], once it shows. */
    private fun inRow(screen: Activity, list: RecyclerView, index: Int, id: Int): View =
        AppHost.waitFor(screen, "${screen.resources.getResourceEntryName(id)} in row $index") { v ->
            v.id == id && generateSequence(v) { it.parent as? View }.firstOrNull { it.parent === list }?.let { list.getChildAdapterPosition(it) } == index
        }

    /** Drawer -> sticker store, with no pack stored yet: the store and its list of packs. */
    private fun stickerStore(home: Activity): Pair<Activity, RecyclerView> {
        // No pack stored yet: an earlier test of this JVM may have left one in the sticker store.
        StickersStorageManager.clearStickers()
        AppHost.drawer(home, R.id.menuItem_downloadStickers)
        val store = next(home)
        return store to store.findViewById(R.id.rvStickerPacks)
    }

    private fun title(store: Activity, packs: RecyclerView, index: Int) =
        (inRow(store, packs, index, R.id.categoryTitle) as TextView).text.toString()

    private fun stored(title: String) = StickersStorageManager.getCategories().any { it.category_title == title }

    /** Drawer -> sticker store -> the first pack downloaded: the store, its list and the pack's title. */
    private fun downloadFirstPack(home: Activity): Triple<Activity, RecyclerView, String> {
        val (store, packs) = stickerStore(home)
        val title = title(store, packs, 0)
        AppHost.tap(inRow(store, packs, 0, R.id.buttonDownload))
        await("the pack stored") { stored(title) }
        return Triple(store, packs, title)
    }

    /**
     * [first] and then [second] tapped quickly, as a user taps one after the other: the second
     * tap comes before the app has heard back about the first (the download starts on the first).
     */
    private fun tapQuickly(first: View, second: View) {
        first.performClick()
        second.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * In the sticker store, Download tapped on the first pack and then on the second while the
     * first is on its way: both packs are stored, one after the other, and no download fails.
     */
    @Test
    fun twoPacksDownloadedInTurnAreBothStored() {
        val (store, packs) = stickerStore(AppHost.home(newId()))
        val titles = listOf(title(store, packs, 0), title(store, packs, 1))
        tapQuickly(inRow(store, packs, 0, R.id.buttonDownload), inRow(store, packs, 1, R.id.buttonDownload))
        await("both packs stored") { titles.all { stored(it) } }
        assertFalse("a download failed", AppHost.screen(store).contains(store.getString(R.string.sticker_download_failed)))
    }

    /**
     * Download tapped on the first pack, then the second pack opened: when the first pack is
     * stored, the open pack (not downloaded) still offers Download, not Remove.
     */
    @Test
    fun openPackKeepsItsOwnButtonWhileAnotherDownloads() {
        val (store, packs) = stickerStore(AppHost.home(newId()))
        val first = title(store, packs, 0)
        val second = title(store, packs, 1)
        tapQuickly(inRow(store, packs, 0, R.id.buttonDownload), packs.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(second, text(store, R.id.txtPackTitle))
        await("the first pack stored") { stored(first) }
        // Its row in the list behind offers Remove now.
        inRow(store, packs, 0, R.id.buttonRemove)
        assertTrue("the open pack offers Download", shown(store, R.id.btnPackDownload))
        assertFalse("the open pack offers Remove", shown(store, R.id.btnPackRemove))
    }

    /**
     * Drawer, Download stickers: a pack downloaded from the stickers API is removed again (Remove,
     * confirmed); it is no longer stored and its row offers the download again.
     */
    @Test
    fun stickerPackIsRemoved() {
        val home = AppHost.home(newId())
        val (store, packs, title) = downloadFirstPack(home)
        AppHost.tap(inRow(store, packs, 0, R.id.buttonRemove))
        AppHost.clickInDialog(R.id.buttonOk)
        await("the pack removed") { StickersStorageManager.getCategories().none { it.category_title == title } }
        // Its row offers the download again.
        inRow(store, packs, 0, R.id.buttonDownload)
    }

    /**
     * A pack the sticker store adds at the back end: Home's start fetches the packs not stored here
     * (sticker updates) with their stickers, and the store (drawer, Download stickers) lists it.
     */
    @Test
    fun stickerPackAddedAtTheBackEndReachesTheApp() {
        val title = "Festive " + Random.nextInt(1000, 9999)
        var pack = 0L
        val home = AppHost.home(newId()) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            pack = BackendStub.addStickerPack(title)
        }
        await("its stickers fetched") { StickersStorageManager.getStickersByCategoryId(pack).size == 4 }
        AppHost.drawer(home, R.id.menuItem_downloadStickers)
        AppHost.waitFor(next(home), "the new pack", AppHost.byText(title))
    }

    /** Drawer, Settings, Chat Settings (the third row). */
    private fun chatSettings(home: Activity): Activity {
        AppHost.drawer(home, R.id.menuItem_settings)
        val settings = next(home)
        AppHost.clickRow(settings, R.id.recyclerView, 2)
        return next(settings).also { assertEquals(ChatSettingsActivity::class.java, it.javaClass) }
    }

    /** Chat Settings, Clear chat history, OK: the messages of every chat are deleted. */
    @Test
    fun chatHistoryIsClearedFromSettings() {
        val (home, _) = homeWithMessage(newId(), "old news")
        val peerJid = peer!!.user.asBareJid().toString()
        assertTrue(DaoCore.daoSession.messageDao.loadAll().any { it.sender?.entityID == peerJid })
        val settings = chatSettings(home)
        click(settings, R.id.txtClearHistory)
        confirm()
        await("the history cleared") { DaoCore.daoSession.messageDao.loadAll().none { it.sender?.entityID == peerJid } }
        assertTrue(AppHost.dialogText().contains(settings.getString(R.string.chat_settings_cleared)))
    }

    /**
     * Chat Settings, Back up now: the backup service (started as Android starts it) writes the chats
     * to the backup files and the screen shows it done. The chats are then lost from the phone's
     * store; the restore screen (which the app opens after a sign-in on a phone holding a backup,
     * from code the first commit keeps native, so the test opens it) reads them back and goes Home.
     */
    @Test
    fun chatsAreBackedUpAndRestored() {
        val (home, _) = homeWithMessage(newId(), "keep this one")
        val settings = chatSettings(home)
        click(settings, R.id.txtBackupNow)
        val start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(BackupIntentService::class.java.name, start.component!!.className)
        Robolectric.buildIntentService(BackupIntentService::class.java, start).create().handleIntent()
        assertTrue(AppHost.dialogText().contains(settings.getString(R.string.chat_settings_backup_done)))
        assertTrue(text(settings, R.id.txtLastBackup).startsWith("Last backup"))
        assertTrue(File(Helper.getBackupFilePath("messages.json")).readText().contains("keep this one"))
        DaoCore.daoSession.messageDao.deleteAll()
        DaoCore.daoSession.clear()
        assertTrue(DaoCore.daoSession.messageDao.loadAll().none { it.textString == "keep this one" })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val restore = AppHost.build(android.content.Intent(RuntimeEnvironment.getApplication(), RestoreActivity::class.java))
        assertEquals(HomeActivity::class.java, next(restore).javaClass)
        assertTrue(DaoCore.daoSession.messageDao.loadAll().any { it.textString == "keep this one" })
    }

    /**
     * A chat push for the peer's unread message, as Google Play services hands it on (an intent to
     * the manifest's messaging service; no push server runs here, so the test delivers it): a
     * notification on the chat channel shows the message, and tapping it opens the chat.
     */
    @Test
    fun chatPushShowsTheMessage() {
        val me = newId()
        homeWithMessage(me, "are you there?")
        val peerJid = peer!!.user.asBareJid().toString()
        val message = DaoCore.daoSession.messageDao.loadAll().last { it.sender?.entityID == peerJid }
        // The storage permission a user grants when asked (chat notifications use the chat channel then).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        assertEquals(0, shadowOf(manager).allNotifications.size)
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            putExtra("google.message_id", "m-${message.entityID}")
            putExtra("threadEntityID", "$me@chat.example")
            putExtra("senderEntityID", peerJid)
            putExtra("threadType", ThreadType.Private1to1.toString())
            putExtra("type", MessageType.Text.ordinal.toString())
            putExtra("entityID", message.entityID)
        }
        Robolectric.buildService(DefaultFirebaseMessagingService::class.java, push).create().get().handleIntent(push)
        // The chat's notification and its group's summary (a line for each chat), made off the main thread.
        await("the chat notification and the summary") { shadowOf(manager).allNotifications.size == 2 }
        val (summary, chat) = shadowOf(manager).allNotifications.partition { it.flags and android.app.Notification.FLAG_GROUP_SUMMARY != 0 }
        assertTrue(summary.single().extras.getCharSequenceArray(NotificationCompat.EXTRA_TEXT_LINES)!!.any { it.endsWith("are you there?") })
        val shown = chat.single()
        assertEquals("are you there?", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertEquals(SharedPreferenceNotificationUtils.getChatChannelId(), shown.channelId)
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(ChatActivity::class.java.name, open.component!!.className)
        assertEquals(peerJid, open.getStringExtra("threadEntityId"))
    }

    /**
     * After a reboot (the system's boot broadcast) the nightly backup is scheduled again for 22:26;
     * when the alarm goes off, the backup job is queued; run as the job scheduler runs it, it queues
     * BackupWorker, which (started as WorkManager starts due work) writes the chats to the backup file.
     */
    @Test
    fun nightlyBackupIsScheduledAfterBoot() {
        homeWithMessage(newId(), "back me up tonight")
        newWorkManager()
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.component?.className == BackupAlarmReceiver::class.java.name }
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        assertEquals(22 to 26, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single { it.service.className == AutoBackupIntentService::class.java.name }
        assertEquals(1000, job.id)
        Robolectric.buildService(AutoBackupIntentService::class.java).create().get().onHandleWork(Intent())
        val work = androidx.work.WorkManager.getInstance(app).getWorkInfosByTag(BackupWorker::class.java.name).get().single()
        assertEquals(androidx.work.WorkInfo.State.ENQUEUED, work.state)
        val backup = File(Helper.getBackupFilePath("messages.json")).apply { delete() }
        androidx.work.impl.WorkManagerImpl.getInstance(app).startWork(work.id.toString())
        await("the backup written") { backup.exists() && backup.readText().contains("back me up tonight") }
    }

    /**
     * A pack downloaded from the sticker store (drawer, Download stickers) shows in the chat's
     * sticker panel, under its tab; a tapped sticker is sent to the peer as a sticker message.
     */
    @Test
    fun stickerIsSentInTheChat() {
        val me = newId()
        val home = AppHost.home(me)
        val (store, _, title) = downloadFirstPack(home)
        store.finish()
        homeWithMessage(me, "send me a sticker", home)
        AppHost.clickRow(home, R.id.rvConversations, 0)
        val chat = nextScreen(home)
        click(chat, R.id.stickerButton)
        // The pack's tab in the sticker panel (its recent stickers come first).
        clickText(chat, title)
        // The panel's pages slide to the pack's as frames are drawn.
        AppHost.frames(chat)
        var row: View = AppHost.waitFor(chat, "a sticker of the pack", AppHost.byId(R.id.stickerImage))
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        AppHost.tap(row)
        val got = mutableListOf<org.jivesoftware.smack.packet.Message>()
        // A sticker message (its type), whose values name the sticker's image.
        await("the sticker at the peer") {
            inbox.drainTo(got)
            got.any { it.body?.contains("\"type\":${MessageType.Sticker.ordinal},") == true && it.body.contains("sticker\\\":") }
        }
    }

    /** The peer's profile from the chat, the peer added as a contact (the peer accepts). */
    private fun peerAsContact(): Activity {
        val profile = profileFromChat()
        click(profile, R.id.btnAddContact)
        await("the peer in my contacts") { shown(profile, R.id.btnEditAlias) }
        return profile
    }

    /** The chat tab's menu, Contacts: the contacts screen. */
    private fun contactsScreen(): Activity {
        AppHost.clickMenuItem(home, ConversationsFragment.MANAGE_CONTACTS)
        return next(home).also { assertEquals(ManageContactsActivity::class.java, it.javaClass) }
    }

    /** Taps the row of a list on [screen] that shows [text] (a name or a NorteNix ID) at its start. */
    private fun tapRow(screen: Activity, text: String) {
        var row = AppHost.waitFor(screen, "the row of $text") { it is TextView && it.text.startsWith(text) }
        while (row.parent !is RecyclerView) row = row.parent as View
        AppHost.tap(row)
    }

    /**
     * The chat tab's menu, Contacts: the contacts screen lists the contact the user added (read
     * from the chat server's roster); tapping it opens the contact's profile.
     */
    @Test
    fun contactsScreenListsMyContacts() {
        // Back from the profile and the chat, to Home's chat tab.
        peerAsContact().finish()
        chat.finish()
        val contacts = contactsScreen()
        tapRow(contacts, peer!!.user.localpart.toString())
        val profile = next(contacts)
        assertEquals(ContactProfileActivity::class.java, profile.javaClass)
        await("the contact's profile") { shown(profile, R.id.btnEditAlias) }
    }

    /**
     * A contact blocked from its profile is listed under the contacts screen's Blocked contacts;
     * Unblock there takes it off the chat server's block list and off the list.
     */
    @Test
    fun blockedContactIsUnblockedFromTheList() {
        val profile = profileFromChat()
        click(profile, R.id.btnBlock)
        confirm()
        await("the peer blocked") { shown(profile, R.id.btnUnblock) }
        val blocking = BlockingCommandManager.getInstanceFor(XMPPManager.shared().connection)
        // Back from the profile and the chat, to Home's chat tab.
        profile.finish()
        chat.finish()
        val contacts = contactsScreen()
        AppHost.clickMenuItem(contacts, ManageContactsActivity.BLOCKED_CONTACTS)
        val blocked = next(contacts)
        assertEquals(BlockedContactsActivity::class.java, blocked.javaClass)
        AppHost.clickId(blocked, R.id.btnUnblock)
        await("the peer unblocked") { blocking.blockList.isEmpty() }
        await("the list emptied") { AppHost.find(blocked.window.decorView, AppHost.byId(R.id.btnUnblock)) == null }
    }

    /**
     * Two peers blocked; in Blocked contacts, the list searched for the second and that one unblocked:
     * with the search cleared, the first is listed still.
     */
    @Test
    fun unblockingASearchedContactKeepsTheOthersListed() {
        val profile = profileFromChat()
        click(profile, R.id.btnBlock)
        confirm()
        await("the first peer blocked") { shown(profile, R.id.btnUnblock) }
        profile.finish()
        chat.finish()
        val first = peer!!.also { it.disconnect() }.user.localpart.toString()
        val second = peer()
        VCardManager.getInstanceFor(second).saveVCard(VCard().apply { nickName = "Omar" })
        ChatPeer.send(second, XMPPManager.shared().connection.user.asBareJid().toString(), "hello again")
        tapRow(home, "Omar")
        val secondChat = nextScreen(home)
        click(secondChat, R.id.lytChatInfo)
        val secondProfile = next(secondChat)
        await("the profile") { shown(secondProfile, R.id.btnBlock) }
        click(secondProfile, R.id.btnBlock)
        confirm()
        await("the second peer blocked") { shown(secondProfile, R.id.btnUnblock) }
        secondProfile.finish()
        secondChat.finish()
        val contacts = contactsScreen()
        AppHost.clickMenuItem(contacts, ManageContactsActivity.BLOCKED_CONTACTS)
        val blocked = next(contacts)
        AppHost.typeId(blocked, R.id.edtFilter, "Omar")
        AppHost.waitFor(blocked, "Omar alone") { it is RecyclerView && it.adapter!!.itemCount == 1 }
        AppHost.clickId(blocked, R.id.btnUnblock)
        await("the second peer unblocked") { BlockingCommandManager.getInstanceFor(XMPPManager.shared().connection).blockList.size == 1 }
        AppHost.typeId(blocked, R.id.edtFilter, "")
        AppHost.waitFor(blocked, "the first peer listed") { it is TextView && it.text.startsWith(first) }
    }

    /**
     * In the chat, the attachments sheet, Contacts: the contact picked in the contacts list goes
     * to the peer as a contact card naming them.
     */
    @Test
    fun contactIsSharedInTheChat() {
        peerAsContact().finish()
        click(chat, R.id.button_chat_actions)
        val sheet = (chat as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ChatActionsFragment>().first()
        AppHost.tap(sheet.requireView().findViewById(R.id.contactsView))
        val started = shadowOf(chat).peekNextStartedActivityForResult()
        val picker = next(chat)
        assertEquals(ContactMultiSelectActivity::class.java, picker.javaClass)
        val peerId = peer!!.user.localpart.toString()
        tapRow(picker, peerId)
        click(picker, R.id.btnNext)
        shadowOf(chat).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val got = mutableListOf<org.jivesoftware.smack.packet.Message>()
        await("the contact card at the peer") {
            inbox.drainTo(got)
            got.any { it.body?.contains("\"type\":${MessageType.Contact.ordinal},") == true && it.body.contains("$peerId@chat.example") }
        }
    }

    /** A contact card from [peer] to [to] holding [contacts], in the app's message format. */
    private fun sendCard(peer: XMPPTCPConnection, to: String, contacts: List<UIUser>) {
        val thread = DaoCore.createEntity(co.weldania.core.dao.Thread()).apply { entityID = to; type = ThreadType.Private1to1 }
        val message = Message().apply {
            entityID = java.util.UUID.randomUUID().toString(); messageType = MessageType.Contact; date = java.util.Date()
            textString = UIContactMessage.serializeList(contacts)
            sender = StorageManager.shared().fetchOrCreateEntityWithEntityID(co.weldania.core.dao.User::class.java, peer.user.asBareJid().toString())
        }
        DaoCore.createEntity(message)
        thread.addMessage(message)
        val stanza = co.weldania.xmpp.XMPPMessageBuilder().setType(message.type).setValues(message.values()).setEntityID(message.entityID)
            .setBody(co.weldania.xmpp.utils.MyMessageHelper.getSerializedJson(message)).build()
        DaoCore.deleteEntity(message)
        DaoCore.deleteEntity(thread)
        stanza.to = JidCreate.entityBareFrom(to)
        stanza.type = org.jivesoftware.smack.packet.Message.Type.chat
        peer.sendStanza(stanza)
    }

    /**
     * The peer shares two NorteNix users in a contact card: tapped in the chat, the card lists
     * both; Add All sends each a friend request (both are then in the user's roster).
     */
    @Test
    fun sharedContactsAreViewedAndAdded() {
        val me = newId()
        val (home, _) = homeWithMessage(me, "two friends of mine")
        val friends = listOf(newId(), newId()).onEach {
            BackendStub.addUser(it, "secret123", "0300" + Random.nextInt(1_000_000, 9_999_999), "Zara", null)
            ChatPeer.client(it)
        }
        sendCard(peer!!, "$me@chat.example", friends.map { UIUser(entityID = "$it@chat.example", name = "Zara $it", nortenixID = it) })
        AppHost.clickRow(home, R.id.rvConversations, 0)
        val chat = nextScreen(home)
        tapRow(chat, "Zara ${friends[0]} and 1 other contacts")
        val shared = next(chat)
        assertEquals(ViewSharedContactsActivity::class.java, shared.javaClass)
        AppHost.waitFor(shared, "the second contact", AppHost.byText("Zara ${friends[1]}"))
        await("Add All offered") { shared.findViewById<View>(R.id.btnAddAll).isEnabled }
        click(shared, R.id.btnAddAll)
        val roster = XMPPManager.shared().roster()
        await("both asked to be my contacts") { friends.all { roster.getEntry(JidCreate.bareFrom("$it@chat.example")) != null } }
    }

    /**
     * The WorkManager of this test's application, as a process that starts anew has its own (WorkManager
     * and the start-up initializer keep one for the whole JVM, made for the first test's application). The
     * process is named after its package, as Android names it (Robolectric leaves the name out):
     * WorkManager runs work in the app's own process only.
     */
    private fun newWorkManager() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
    }

    /** The phone's contacts book, as the device's contacts provider serves it: a name row and a number row per contact. */
    class PhoneBook : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): android.database.Cursor {
            return android.database.MatrixCursor(arrayOf("contact_id", "data_id", "mimetype", "data1", "data_version")).apply {
                entries.forEachIndexed { i, (name, phone) ->
                    addRow(arrayOf<Any>(i + 1L, 10L * i + 1, android.provider.ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name, 1))
                    addRow(arrayOf<Any>(i + 1L, 10L * i + 2, android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, phone, 1))
                }
            }
        }
        override fun getType(uri: android.net.Uri): String? = null
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
        override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /** Name and number of each contact in the book. */
            var entries = listOf<Pair<String, String>>()
        }
    }

    /**
     * Settings, Account and Privacy, the Sync contacts switch (the contacts permission granted):
     * the phone book is uploaded; the NorteNix user in it (who lets others find them by number)
     * gets a friend request. The contacts screen then lists the phone contacts who are not on
     * NorteNix, the first 50 and View all; among all of them, one tapped offers the invitation,
     * and SMS opens the messaging app with the link.
     */
    @Test
    fun phoneContactsAreSyncedAndInvited() {
        val peerMobile = "0300" + Random.nextInt(1_000_000, 9_999_999)
        val peerConnection = peer(newId(), peerMobile)
        org.jivesoftware.smackx.vcardtemp.VCardManager.getInstanceFor(peerConnection).saveVCard(org.jivesoftware.smackx.vcardtemp.packet.VCard().apply {
            nickName = "Sana"
            setField(co.weldania.xmpp.XMPPUserManager.NortenixIDField, peerConnection.user.localpart.toString())
            setField(co.weldania.xmpp.XMPPUserManager.SearchByPhoneField, "true")
        })
        // More phone contacts than the contacts screen shows at first (50).
        PhoneBook.entries = listOf("Sana" to peerMobile, "Bilal" to "0321" + Random.nextInt(1_000_000, 9_999_999)) +
            (1..50).map { "Zain $it" to "0333%07d".format(it) }
        Robolectric.setupContentProvider(PhoneBook::class.java, android.provider.ContactsContract.AUTHORITY)
        val me = newId()
        val home = AppHost.home(me)
        this.home = home
        newWorkManager()
        AppHost.drawer(home, R.id.menuItem_settings)
        val settings = next(home)
        AppHost.clickRow(settings, R.id.recyclerView, 0)
        val privacy = next(settings)
        shadowOf(privacy.application).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        AppHost.tap(inRow(privacy, AppHost.view(privacy, R.id.recyclerView), 2, R.id.btnSwitch))
        await("the friend request at Sana") { requests.contains("$me@chat.example") }
        // Back from the privacy settings and the settings, to Home, whose chat tab is tapped.
        privacy.finish()
        settings.finish()
        click(home, R.id.navigation_chats)
        // The messaging app the invitation goes to.
        val compose = android.content.ComponentName("com.example.sms", "com.example.sms.Compose")
        shadowOf(home.packageManager).addActivityIfNotPresent(compose)
        shadowOf(home.packageManager).addIntentFilterForActivity(compose, android.content.IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("smsto")
        })
        val contacts = contactsScreen()
        val list = AppHost.view<RecyclerView>(contacts, R.id.rvContacts)
        await("the phone contacts") { (list.adapter?.itemCount ?: 0) > 50 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        tapRow(contacts, contacts.getString(R.string.contacts_view_all))
        val all = next(contacts)
        assertEquals(AllContactsActivity::class.java, all.javaClass)
        tapRow(all, "Bilal")
        AppHost.clickInDialog(R.id.lytSms)
        val invite = shadowOf(all).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, invite.action)
        assertTrue(invite.getStringExtra("sms_body")!!.contains("https://app.example/dl"))
    }

    /**
     * The contacts screen's Add by QR: the scanner reads the peer's own QR (the one their My QR
     * shows, made from their bar code); the peer's profile opens, and Add Contact sends the request,
     * which the peer accepts.
     */
    @Test
    fun contactIsAddedByQr() {
        val me = newId()
        val peerId = newId()
        peer(peerId)
        home = AppHost.home(me)
        ChatPeer.chatTab(home)
        val contacts = contactsScreen()
        AppHost.clickMenuItem(contacts, ManageContactsActivity.ADD_BY_QR)
        val scan = next(contacts)
        assertEquals(com.nortenix.app.kotlin.chat.contact.AddByQRActivity::class.java, scan.javaClass)
        AppHost.scanQr(scan, com.nortenix.app.kotlin.qrcode.data.QRRepository(scan).generateConsumerQR(com.nortenix.stub.backend.PayStand.barCode(peerId))!!)
        val profile = next(scan)
        assertEquals(ContactProfileActivity::class.java, profile.javaClass)
        await("the peer's profile") { shown(profile, R.id.btnAddContact) }
        click(profile, R.id.btnAddContact)
        await("the request at the peer") { requests.contains("$me@chat.example") }
        await("the peer in my contacts") { text(profile, R.id.txtContactState) == profile.getString(R.string.contact_profile_friend) }
    }
}
