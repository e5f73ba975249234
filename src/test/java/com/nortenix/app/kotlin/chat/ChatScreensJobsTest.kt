package com.nortenix.app.kotlin.chat

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.weldania.xmpp.XMPPUserManager
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.AppTest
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
import java.math.BigDecimal
import java.net.InetSocketAddress
import com.sun.net.httpserver.HttpServer
import com.nortenix.app.kotlin.chat.conversation.GroupChatInfoActivity
import com.nortenix.app.kotlin.chat.conversation.media.ChatInfoMediaGallery
import co.weldania.core.session.StorageManager
import org.jxmpp.jid.impl.JidCreate
import org.jivesoftware.smackx.muclight.MultiUserChatLightManager
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import kotlin.random.Random

/**
 * The chat screens' jobs of jobs.md section 9 that ChatJobsTest leaves: money, gift and bill-split
 * cards in a thread, the group's media gallery, link previews, the conversation's shortcut, location
 * and camera attachments, each from Home's chat tab the way a user goes, against the back-end
 * stand-in and the chat server of stubs/xmpp.
 */
class ChatScreensJobsTest : AppTest() {

    private val peers = mutableListOf<XMPPTCPConnection>()
    private val inbox = LinkedBlockingQueue<Message>()

    private var site: HttpServer? = null

    @After
    fun disconnectPeers() {
        peers.forEach { it.disconnect() }
        site?.stop(0)
    }

    /** A web page (title, description, a picture) served on this machine: its address. */
    private fun page(title: String, description: String): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val html = "<html><head><title>$title</title><meta name=\"description\" content=\"$description\"></head>" +
                "<body><img src=\"/kite.png\"></body></html>"
            val bytes = html.toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/html")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        site = server
        return "http://127.0.0.1:${server.address.port}/kites"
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
        val tab = ChatPeer.chatTab(home)
        return tab.requireView().findViewById(R.id.rvConversations)
    }

    /** The chat of [me] with [peer], opened from the conversation that the peer's [text] started. */
    private fun chatWith(home: Activity, me: String, peer: XMPPTCPConnection, text: String): ChatActivity {
        val list = chatList(home)
        ChatPeer.send(peer, "$me@chat.example", text)
        return ChatPeer.openChat(home, list, text)
    }

    private fun messages(chat: Activity) = chat.findViewById<RecyclerView>(R.id.recyclerViewMessages)

    /** The attachments sheet's Camera, the camera allowed when Android asked: the camera screen that opens. */
    private fun openCamera(chat: ChatActivity): Activity {
        shadowOf(chat.application).grantPermissions(android.Manifest.permission.CAMERA)
        AppHost.click(chat, R.id.button_chat_actions)
        AppHost.clickInDialog(R.id.cameraView)
        return next(chat)
    }

    /** What the camera screen handed back (it closed with it) reaches the chat that opened it. */
    private fun cameraAnswers(chat: ChatActivity, camera: Activity) {
        assertTrue(camera.isFinishing)
        shadowOf(chat).receiveResult(camera.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
    }

    /** The message the peer got whose body holds [part]. */
    private fun atPeer(part: String): Message {
        val got = mutableListOf<Message>()
        await("'$part' at the peer") { inbox.drainTo(got); got.any { it.body?.contains(part) == true } }
        return got.first { it.body?.contains(part) == true }
    }

    /** The values of the app's message that [stanza] carries (its body: the messages, each with its values as JSON text). */
    private fun values(stanza: Message) = JsonParser.parseString(
        JsonParser.parseString(stanza.body).asJsonArray[0].asJsonObject["text"].asString).asJsonObject

    /** The message row on [chat] that [match]es, once it shows. */
    private fun row(chat: Activity, what: String, match: (View) -> Boolean): View =
        AppHost.waitFor(chat, what) { it.parent === messages(chat) && match(it) }

    /** The item of the message row [row]. */
    private fun item(chat: Activity, row: View) = (messages(chat).getChildViewHolder(row) as com.xwray.groupie.ViewHolder).item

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
        AppHost.click(done, R.id.btnDone)
        val card = row(chat, "the money's card in the thread") { rowText(it).contains("YOU SENT") && rowText(it).contains("Rs. 250.00") }
        AppHost.show(chat, 1)
        // The card's receipt: the transaction's detail.
        AppHost.tap(card.findViewById(R.id.buttonGetReceipt))
        assertEquals(TransactionDetailActivity::class.java, next(chat).javaClass)
    }

    /** Types [text] in the chat and sends it. */
    private fun send(chat: Activity, text: String) {
        AppHost.type(chat, R.id.edit_chat_message, text)
        AppHost.click(chat, R.id.button_chat_send)
    }

    /**
     * A message with a link: the page's title, description and picture go with it to the peer, and
     * the message shows the page's title.
     */
    @Test
    fun linkIsSentWithItsPreview() {
        val me = newId()
        val home = AppHost.home(me)
        val chat = chatWith(home, me, peer(), "any good kites?")
        val url = page("Kite festival", "Kites over the bay")
        send(chat, "look $url")
        // (The message's JSON writes the link's slashes escaped.)
        val values = values(atPeer("Kite festival"))
        assertEquals("look $url", values["text"].asString)
        assertEquals("Kite festival", values["link-title"].asString)
        assertEquals("Kites over the bay", values["link-desc"].asString)
        assertTrue(values["link-img"].asString.endsWith("/kite.png"))
        row(chat, "the preview") { rowText(it).contains("Kite festival") }
        AppHost.show(chat, 2)
    }

    /**
     * The chat of [me] in the MUC Light group "Trip" that [peer] made with [me] before the sign-in
     * (made as the app makes a group), opened from the chat tab.
     */
    private fun groupChat(me: String, peer: XMPPTCPConnection): ChatActivity {
        val room = JidCreate.entityBareFrom("g" + UUID.randomUUID().toString().substring(0, 8) + "@muclight.chat.example")
        MultiUserChatLightManager.getInstanceFor(peer).getMultiUserChatLight(room).apply {
            create("Trip", listOf(JidCreate.from("$me@chat.example")))
            setRoomConfigs("Trip", hashMapOf("imageurl" to "", "adminlist" to "[\"${peer.user.asBareJid()}\"]"))
        }
        val home = AppHost.home(me)
        return ChatPeer.openGroup(home, chatList(home), room.toString())
    }

    /**
     * A link written in a group; the group's info counts it among the group's media, and its media
     * gallery lists it under Links.
     */
    @Test
    fun groupMediaGalleryListsTheLinks() {
        val me = newId()
        val chat = groupChat(me, peer())
        val url = page("Kite festival", "Kites over the bay")
        send(chat, "for the trip $url")
        atPeer("Kite festival")
        AppHost.click(chat, R.id.lytChatInfo)
        val info = next(chat)
        assertEquals(GroupChatInfoActivity::class.java, info.javaClass)
        val count = info.findViewById<TextView>(R.id.mediaCount)
        await("the media count") { count.text.toString() == "1" }
        AppHost.tap(count)
        val gallery = next(info)
        assertEquals(ChatInfoMediaGallery::class.java, gallery.javaClass)
        val pager = gallery.findViewById<androidx.viewpager.widget.ViewPager>(R.id.mediaViewPager)
        await("the tabs") { pager.adapter?.count == 3 }
        assertEquals("LINKS", pager.adapter!!.getPageTitle(2))
        AppHost.clickText(gallery, "LINKS")
        AppHost.waitFor(gallery, "the link", AppHost.byText("Kite festival"))
        AppHost.show(gallery, 3)
    }

    /**
     * Long press on a conversation, Add shortcut: a shortcut named for the contact is pinned to the
     * home screen; it opens that chat.
     */
    @Test
    fun conversationShortcutIsPinned() {
        val me = newId()
        val home = AppHost.home(me)
        val peer = peer()
        val list = chatList(home)
        ChatPeer.send(peer, "$me@chat.example", "pin me")
        AppHost.longPress(AppHost.waitFor(home, "the conversation") { it.parent === list })
        AppHost.clickMenuItem(home, R.id.menu_dialogs_action_create_shortcut)
        val shortcuts = home.getSystemService(android.content.pm.ShortcutManager::class.java)
        await("the shortcut") { shortcuts.pinnedShortcuts.isNotEmpty() }
        val shortcut = shortcuts.pinnedShortcuts.single()
        val jid = peer.user.asBareJid().toString()
        assertEquals(jid, shortcut.id)
        assertEquals(ChatActivity::class.java.name, shortcut.intent!!.component!!.className)
        assertEquals(jid, shortcut.intent!!.getStringExtra("threadEntityId"))
    }

    /**
     * The attachments sheet, Location, Yes on the current location shown: the peer gets the
     * location (latitude and longitude).
     */
    @Test
    fun locationIsSentFromTheChat() {
        val me = newId()
        val home = AppHost.home(me)
        val chat = chatWith(home, me, peer(), "where are you?")
        // The user allowed location access when Android asked for it.
        shadowOf(chat.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        AppHost.click(chat, R.id.button_chat_actions)
        AppHost.clickInDialog(R.id.locationView)
        // The device's fused location provider (Play services, not here) reports where the phone is.
        val here = android.location.Location("fused").apply { latitude = 24.8607; longitude = 67.0011; time = System.currentTimeMillis() }
        com.nortenix.common.NorteNixLocationProvider.locationCallback.onLocationResult(com.google.android.gms.location.LocationResult.create(listOf(here)))
        AppHost.clickInDialog(R.id.btnYes)
        val values = values(atPeer("latitude"))
        assertEquals(24.8607, values["latitude"].asDouble, 1e-6)
        assertEquals(67.0011, values["longitude"].asDouble, 1e-6)
    }

    /**
     * The contact splits a bill with the user and its app puts the split's card into their chat:
     * the card shows the user's share; a tap opens the split's detail.
     */
    @Test
    fun billSplitCardOpensTheSplit() {
        val me = newId()
        val home = AppHost.walletHome(me)
        val peer = peer()
        val friend = peer.user.localpart.toString()
        val split = JsonParser.parseString(BackendStub.callAs(friend, BackendStub.MW + "consumer/user/create-bill-split",
            """{"amount":300,"description":"Dinner","participantDetails":[{"consumer":"$me","amount":120},{"consumer":"$friend","amount":180}]}""")).asString
        val share = BackendStub.records("split").map { JsonParser.parseString(it).asJsonObject }.first { it["id"].asString == split }["participants"]
            .asJsonArray.map { it.asJsonObject }.first { it["consumer"].asString == me }
        val chat = chatWith(home, me, peer, "dinner was great")
        ChatPeer.send(peer, "$me@chat.example", "", co.weldania.core.types.MessageType.Custom, mapOf("nortenixMessageType" to "type_bill_split",
            "bill_split_id" to split, "payment_request_id" to share["paymentRequestId"].asString))
        val card = row(chat, "the split's card") { rowText(it).contains("Rs. 120.00") }
        AppHost.show(chat, 4)
        AppHost.tap(card)
        assertEquals(com.nortenix.app.kotlin.billsSplit.activity.BillSplitReceivedDetailActivity::class.java, next(chat).javaClass)
    }

    /**
     * The attachments sheet, Camera, the camera's gallery: a video on the phone (its media store:
     * MediaStoreDevice) picked in the gallery's videos tab and Done; it is uploaded to the back-end
     * stand-in and reaches the peer as a video message whose link gives the video back.
     */
    @Test
    fun cameraVideoReachesThePeer() {
        val me = newId()
        val home = AppHost.home(me)
        val chat = chatWith(home, me, peer(), "show me the waves")
        val bytes = ByteArray(4096) { (it % 251).toByte() }
        com.nortenix.app.scopestorage.MediaStoreDevice.videos = listOf(java.io.File(chat.filesDir, "waves.mp4").apply { writeBytes(bytes) })
        org.robolectric.Robolectric.setupContentProvider(com.nortenix.app.scopestorage.MediaStoreDevice::class.java, android.provider.MediaStore.AUTHORITY)
        val camera = openCamera(chat)
        assertEquals(com.nortenix.app.kotlin.camera.CustomCameraActivity::class.java, camera.javaClass)
        shadowOf(chat.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // A picture and a video taken meanwhile: the media store tells of them as each gallery tab makes its view.
        chat.application.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: android.os.Bundle?) {
                if (activity !is com.nortenix.app.scopestorage.ScopeFilePickerActivity) return
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentCreated(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, state: android.os.Bundle?) {
                        f.viewLifecycleOwnerLiveData.observeForever { if (it != null) listOf(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI).forEach { uri -> activity.contentResolver.notifyChange(uri, null) } }
                    }
                }, false)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: android.os.Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        AppHost.click(camera, R.id.btnCameraGallery)
        val gallery = next(camera)
        assertEquals(com.nortenix.app.scopestorage.ScopeFilePickerActivity::class.java, gallery.javaClass)
        AppHost.tap(gallery.findViewById<com.google.android.material.tabs.TabLayout>(R.id.scopeTabLayout).getTabAt(1)!!.view)
        AppHost.tap(AppHost.waitFor(gallery, "the video", AppHost.byId(R.id.scope_media_image)).parent as View)
        AppHost.click(gallery, R.id.txtRightText)
        await("the gallery's answer") { gallery.isFinishing }
        shadowOf(camera).receiveResult(gallery.intent, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)
        cameraAnswers(chat, camera)
        val values = values(atPeer("video-url"))
        assertEquals("video/mp4", values["mime-type"].asString)
        assertTrue(java.net.URL(values["video-url"].asString).readBytes().contentEquals(bytes))
    }

    /**
     * The contact sends the user a gift envelope and its app puts the gift's card into their chat;
     * a tap on the card asks to open the envelope; Open shows the gift.
     */
    @Test
    fun giftCardIsOpenedFromTheChat() {
        val me = newId()
        val home = AppHost.walletHome(me)
        val peer = peer()
        val friend = peer.user.localpart.toString()
        val keys = com.google.gson.Gson().fromJson(BackendStub.callAs(friend, BackendStub.MW + "consumer/user/get-encryption-keys", "{}"),
            com.nortenix.common.model.EncryptionKeys::class.java)
        val pinBlock = com.nortenix.common.model.MPINHelper.encryptPinBlock("1234", keys)
        val gift = JsonParser.parseString(BackendStub.callAs(friend, BackendStub.MW + "consumer/user/send-gift-envelope",
            """{"destination":"$me","transactionAmount":50,"messageText":"Eid Mubarak","envelopeThemeId":"1","pinBlock":"$pinBlock","subAction":"walletToWalletTransfer"}"""))
            .asJsonObject["giftEnvelopeId"].asString
        val chat = chatWith(home, me, peer, "a little something")
        ChatPeer.send(peer, "$me@chat.example", "", co.weldania.core.types.MessageType.Custom,
            mapOf("nortenixMessageType" to "type_gift_envelope", "gift_envelope_id" to gift))
        val card = row(chat, "the gift's card") {
            val item = item(chat, it)
            item is com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.GiftItemLeft &&
                (item.message as com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.UIGiftMessage).giftEnvelope != null
        }
        AppHost.show(chat, 5)
        AppHost.tap(card)
        AppHost.clickInDialog(R.id.openGiftButton)
        assertEquals(com.nortenix.app.kotlin.gift.GiftEnvelopeActivity::class.java, next(chat).javaClass)
    }

    /**
     * Another app shares [share] with NorteNix (Android resolves it by the manifest's filters) while
     * [me] is signed in and has a chat with [peer]; the user picks that chat and Forward.
     */
    private fun shareToChat(home: Activity, me: String, peer: XMPPTCPConnection, share: android.content.Intent) {
        chatList(home)
        ChatPeer.send(peer, "$me@chat.example", "what did you see?")
        val jid = peer.user.asBareJid().toString()
        await("the chat") { StorageManager.shared().fetchThreadWithEntityID(jid) != null }
        val target = home.packageManager.resolveActivity(share, 0)!!.activityInfo
        val receiving = AppHost.build(share.setClassName(home, target.name))
        val started = shadowOf(receiving).peekNextStartedActivityForResult()
        val picker = next(receiving)
        assertEquals(com.nortenix.app.kotlin.chat.contact.forwardmessage.FWMultiSelectActivity::class.java, picker.javaClass)
        val rows = picker.findViewById<RecyclerView>(R.id.rvForwardTo)
        AppHost.tap(AppHost.waitFor(picker, "the chat listed") {
            it.parent === rows && ((rows.getChildViewHolder(it) as com.xwray.groupie.ViewHolder).item
                as? com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list.FWConversationItem)?.conversation?.entityID == jid
        })
        AppHost.click(picker, R.id.fabForward)
        shadowOf(receiving).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(receiving.isFinishing)
    }

    /** Another app shares a text; the user picks a chat: the peer gets the text. */
    @Test
    fun sharedTextReachesThePickedChat() {
        val me = newId()
        val peer = peer()
        shareToChat(AppHost.home(me), me, peer, android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_TEXT, "the tide turns at six"))
        assertEquals("the tide turns at six", values(atPeer("the tide turns at six"))["text"].asString)
    }

    /**
     * Another app shares a picture; the user picks a chat: the picture is uploaded to the back-end
     * stand-in and the peer gets it as a picture message whose link gives it back.
     */
    @Test
    fun sharedPictureIsUploadedForThePickedChat() {
        val me = newId()
        val peer = peer()
        val home = AppHost.home(me)
        val bytes = ByteArray(2048) { (it % 199).toByte() }
        // The other app's picture, behind a content address (here this app's provider's) and its stream, as Android hands it.
        val picture = java.io.File(home.filesDir, "gallery/dunes.png").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        val uri = com.nortenix.common.NorteNixFileProvider.getUriForFile(home, picture)
        shadowOf(home.contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
        shareToChat(home, me, peer, android.content.Intent(android.content.Intent.ACTION_SEND).setType("image/png")
            .putExtra(android.content.Intent.EXTRA_STREAM, uri))
        val values = values(atPeer("image-url"))
        assertEquals("image/png", values["mime-type"].asString)
        assertTrue(java.net.URL(values["image-url"].asString).readBytes().contentEquals(bytes))
    }

    /** A picture [bytes] served on this machine (where the peer's app uploaded it): its address. */
    private fun picture(bytes: ByteArray): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.responseHeaders.add("Content-Type", "image/png")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        site = server
        return "http://127.0.0.1:${server.address.port}/fileUploader/download/7-beach.png"
    }

    /**
     * The peer sends a picture: its row offers the download; once downloaded, a tap on the picture
     * opens it in the attachment viewer.
     */
    @Test
    fun receivedPictureIsDownloadedAndViewed() {
        val me = newId()
        val home = AppHost.home(me)
        val peer = peer()
        val chat = chatWith(home, me, peer, "look at the beach")
        // The user allowed storage access when Android asked for it.
        shadowOf(chat.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val png = java.io.ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF2E86C1.toInt()) }
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val url = picture(png)
        ChatPeer.send(peer, "$me@chat.example", "", co.weldania.core.types.MessageType.Image, mapOf("image-url" to url, "thumbnail-url" to url,
            "image-width" to 64, "image-height" to 48, "mime-type" to "image/png", "file-ext" to "png", "file-size" to png.size))
        fun picture(row: View) = item(chat, row) as? com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.PictureItemLeft
        val download = row(chat, "the picture's download button") { picture(it) != null && it.findViewById<View>(R.id.btnDownload).isShown }
        AppHost.tap(download.findViewById(R.id.btnDownload))
        val downloaded = row(chat, "the picture downloaded") { picture(it)?.pictureMessage?.localPath?.let { path -> java.io.File(path).exists() } == true }
        AppHost.show(chat, 6)
        AppHost.tap(downloaded.findViewById(R.id.imgPictureMessage))
        val viewer = next(chat)
        assertEquals(com.nortenix.app.kotlin.chat.message.AttachmentViewActivity::class.java, viewer.javaClass)
        assertTrue(java.io.File(viewer.intent.getStringExtra("local-path")!!).readBytes().contentEquals(png))
        AppHost.show(viewer, 7)
    }

    /**
     * The attachments sheet, Camera, a photo taken: it is compressed, uploaded to the back-end
     * stand-in and reaches the peer as a picture message whose link gives the picture back.
     */
    @Test
    fun cameraPhotoIsCompressedAndReachesThePeer() {
        val me = newId()
        val home = AppHost.home(me)
        val chat = chatWith(home, me, peer(), "show me the harbour")
        // The camera screen takes a photo (its device: CameraDevice) and the user confirms it.
        val camera = openCamera(chat)
        com.nortenix.app.kotlin.camera.CameraDevice.shoot(camera)
        val photo = shadowOf(camera).resultIntent.getParcelableArrayListExtra<com.nortenix.app.scopestorage.model.SelectedMedia>(
            com.nortenix.app.scopestorage.ScopeFilePickerActivity.EXTRA_SELECTED_PHOTOS)!!.single()
        val bytes = java.io.File(photo.filePath).readBytes()
        cameraAnswers(chat, camera)
        val values = values(atPeer("image-url"))
        assertEquals("image/jpeg", values["mime-type"].asString)
        val sent = java.net.URL(values["image-url"].asString).readBytes()
        // What went up is the compressed copy of the photo, a picture still.
        assertTrue(sent.size < bytes.size)
        assertTrue(android.graphics.BitmapFactory.decodeByteArray(sent, 0, sent.size).width > 0)
    }
}
