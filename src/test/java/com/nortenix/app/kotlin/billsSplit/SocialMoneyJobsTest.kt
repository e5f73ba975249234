package com.nortenix.app.kotlin.billsSplit

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.nortenix.app.kotlin.paycontact.bottomsheet.QuickPayContactProfileFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.AppHost.clickId
import com.nortenix.app.kotlin.AppHost.clickRow
import com.nortenix.app.kotlin.AppHost.clickText
import com.nortenix.app.kotlin.AppHost.enterMpin
import com.nortenix.app.kotlin.bills.BillJobsTest.Companion.homeWithWallet
import com.nortenix.app.kotlin.AppHost.typeId
import com.nortenix.app.kotlin.AppHost.MPIN
import com.nortenix.common.model.EncryptionKeys
import com.nortenix.common.model.MPINHelper
import com.nortenix.stub.backend.BackendStub
import com.nortenix.stub.backend.BackendStub.MW
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.random.Random
import co.weldania.core.session.StorageManager
import co.weldania.xmpp.XMPPUserManager
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.stub.backend.ChatStand
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smackx.vcardtemp.VCardManager
import org.jivesoftware.smackx.vcardtemp.packet.VCard
import java.io.File
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import strings.StringLookup
import com.nortenix.app.kotlin.gift.GiftEnvelopeSuccessActivity
import com.nortenix.app.kotlin.gift.GiftEnvelopeActivity
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitSentRequestDetailActivity
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitCreateRequestActivity
import com.nortenix.app.kotlin.AppTest
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.types.MessageType
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.chat.ChatPeer
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin.ChipInItemLeft
import com.nortenix.stub.backend.PayStand
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import org.junit.Assert.assertTrue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The social money jobs (bill split, chip-in, gift envelope) that a user takes up from Home, each
 * against the back-end stand-in; the other person's part (creating the split, the chip-in, sending
 * the gift) is sent to the stand-in as that person's own app sends it.
 */
@Config(sdk = [35])
class SocialMoneyJobsTest : AppTest() {

    /** Another user with a wallet of Rs. 20,000: their NorteNix ID. */
    private fun friend(): String {
        val id = "friend" + Random.nextInt(100_000, 999_999)
        BackendStub.addUser(id, "secret123", "0300" + Random.nextInt(1_000_000, 9_999_999), "Sara", null)
        BackendStub.addWallet(id, "20000", MPIN)
        return id
    }

    /**
     * [friend]'s app signs in to chat and publishes its card (name, number, may be added by NorteNix ID), as
     * it does at its sign-in; the friend is then found and added as a contact from QuickPay, as a user
     * adds one.
     */
    private fun addContact(home: Activity, friend: String) {
        val quick = profileSheet(home, friend)
        clickId(quick, R.id.norteNixContactAdd)
        AppHost.await("the contact added") { MyStorageManager.shared().getNorteNixContacts().any { it.entityID == "$friend@chat.example" } }
        // No alias for the contact; back, the contact's sheet closes.
        clickText(quick, "Skip")
        AppHost.await("the contact's sheet closed") { AppHost.shownDialog()?.onBackPressed(); AppHost.shownDialog() == null }
    }

    /** [friend]'s app publishes its card, as [addContact] tells; the friend found from QuickPay: QuickPay, the friend's profile shown. */
    private fun profileSheet(home: Activity, friend: String): Activity {
        val connection = chatOf(friend)
        connection.connect().login()
        VCardManager.getInstanceFor(connection).let { cards ->
            cards.saveVCard(VCard().apply {
                nickName = "Sara"
                setPhoneHome(XMPPUserManager.PhoneType, ChatStand.mobile(friend))
                setField(XMPPUserManager.NortenixIDField, friend)
                setField(XMPPUserManager.SearchByEntityIdField, "true")
            })
        }
        connection.disconnect()
        clickText(home, "Quick Pay")
        val quick = next(home)
        AppHost.clickMenuItem(quick, R.id.menu_search)
        AppHost.type(quick, R.id.edtSearch, friend)
        clickText(quick, "$friend@walletapp")
        // The friend's profile read (from the card), Add.
        AppHost.await("the friend's profile") { StorageManager.shared().fetchUserWithEntityID("$friend@chat.example")?.name == "Sara" }
        // The sheet's Add acts once the sheet has the friend's profile.
        AppHost.await("the sheet's profile") { profileShown(quick as FragmentActivity) }
        return quick
    }

    /** [friend]'s app's connection to the chat server (not yet connected). */
    private fun chatOf(friend: String): XMPPTCPConnection {
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
        File(System.getProperty("nortenix.xmpp.cert", "/tmp/nortenix-xmpp/chat.example.crt")).inputStream().use {
            keyStore.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(it))
        }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keyStore) }
        return XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
            .setXmppDomain("chat.example")
            .setHostAddressByNameOrIp(System.getProperty("nortenix.xmpp.host", "127.0.0.1"))
            .setPort(5222).setResource("phone")
            .setUsernameAndPassword(friend, ChatStand.chatPassword(friend))
            .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
            .setCustomSSLContext(SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }).build())
    }

    private fun record(kind: String, id: String, key: String): JsonObject =
        BackendStub.records(kind).map { JsonParser.parseString(it).asJsonObject }.first { it[key].asString == id }

    /** [friend] splits Rs. 300 for "Dinner" with [me], half each: the split's id. */
    private fun splitFrom(friend: String, me: String): String = JsonParser.parseString(BackendStub.callAs(friend, MW + "consumer/user/create-bill-split",
        """{"amount":300,"description":"Dinner","participantDetails":[{"consumer":"$me","amount":150},{"consumer":"$friend","amount":150}]}""")).asString

    private fun myShare(splitId: String, me: String): JsonObject =
        record("split", splitId, "id")["participants"].asJsonArray.map { it.asJsonObject }.first { it["consumer"].asString == me }

    /** Home -> Bill Split -> the split: its details. */
    private fun openSplit(home: Activity): Activity {
        clickText(home, "Bill Split")
        val list = next(home)
        clickText(list, "Dinner")
        return next(list)
    }

    @Test
    fun payMyShareOfABillSplit() {
        val (me, home) = homeWithWallet()
        val friend = friend()
        val split = splitFrom(friend, me)
        val detail = openSplit(home)
        clickId(detail, R.id.btn_confirm)
        enterMpin()
        // Paid (the payment's summary fetched), the split's screen closes.
        AppHost.await("the split's screen closed") { detail.isFinishing }
        assertEquals("PAID", myShare(split, me)["status"].asString)
        assertEquals("19850.00", BackendStub.balance(me))
        assertEquals("20150.00", BackendStub.balance(friend))
    }

    /** [from] sends [to] a Rs. 500 gift envelope, with MPIN as the sender's app does: its id. */
    private fun giftFrom(from: String, to: String): String {
        val keys = Gson().fromJson(BackendStub.callAs(from, MW + "consumer/user/get-encryption-keys", "{}"), EncryptionKeys::class.java)
        val pinBlock = MPINHelper.encryptPinBlock(MPIN, keys)
        val sent = BackendStub.callAs(from, MW + "consumer/user/send-gift-envelope",
            """{"destination":"$to","transactionAmount":500,"messageText":"Eid Mubarak","envelopeThemeId":"1","pinBlock":"$pinBlock","subAction":"walletToWalletTransfer"}""")
        return JsonParser.parseString(sent).asJsonObject["giftEnvelopeId"].asString
    }

    @Test
    fun claimAReceivedGiftEnvelope() {
        val (me, home) = homeWithWallet()
        val gift = giftFrom(friend(), me)
        // Its row in Notifications (Home's bell) offers the claim; the user leaves it (Back) to claim it from Gift Envelope.
        AppHost.tap(AppHost.waitFor(home, "the bell", AppHost.byId(R.id.imgBellIcon)).parent as android.view.View)
        val notifications = next(home)
        clickText(notifications, "Sara sent you a gift envelope")
        AppHost.waitFor(notifications, "the claim dialog", AppHost.byId(R.id.openGiftButton))
        clickId(notifications, R.id.backButton)
        clickText(home, "Gift\n Envelope")
        val gifts = next(home)
        clickRow(gifts, R.id.rvReceivedGiftEnvelopes, 0)
        clickId(gifts, R.id.openGiftButton)
        AppHost.await("the gift claimed") { record("gift", gift, "envelopeId")["envelopeState"].asString == "CLAIMED" }
        assertEquals("20500.00", BackendStub.balance(me))
    }

    @Test
    fun declineABillSplit() {
        val (me, home) = homeWithWallet()
        val split = splitFrom(friend(), me)
        val detail = openSplit(home)
        clickId(detail, R.id.btn_refuse)
        typeId(detail, R.id.et_decline_reason, "Not mine")
        clickId(detail, R.id.btn_ok)
        AppHost.await("the share declined") { myShare(split, me)["status"].asString == "DECLINED" }
        assertEquals("Not mine", myShare(split, me)["declineReason"].asString)
    }

    /**
     * A chip-in invitation is opened from Home's notification bell, as its push opens it (the
     * chip-in tabs' sizes come from the hidden number table, so the Chip In tile's screen stops
     * there), and declined.
     */
    @Test
    fun declineAChipInInvitation() {
        val (me, home) = homeWithWallet()
        val friend = friend()
        val chipIn = BackendStub.callAs(friend, MW + "consumer/user/create-chip-in",
            """{"title":"Trip","amount":3000,"contributionType":"NO_LIMIT","contributorsList":["$me"]}""").let { JsonParser.parseString(it).asString }
        // The bell in Home's bar.
        AppHost.tap(AppHost.waitFor(home, "the bell", AppHost.byId(R.id.imgBellIcon)).parent as android.view.View)
        val notifications = next(home)
        clickText(notifications, "Sara invited you to Trip")
        val detail = next(notifications)
        clickId(detail, R.id.chipDeclineBtn)
        clickId(detail, R.id.buttonOk)
        AppHost.await("the chip-in declined") {
            record("chipin", chipIn, "chipInId")["declined"].asJsonObject.has(me)
        }
    }

    /**
     * A friend asks me for Dinner; another friend, whom I block from their QuickPay profile, then asks me for 20 bill
     * splits: the blocked friend's splits fill the list's first page, and Bill Split lists Dinner.
     */
    @Test
    fun aSplitAfterAPageOfABlockedFriendsSplitsIsListed() {
        val (me, home) = homeWithWallet()
        val blocked = friend()
        splitFrom(friend(), me)
        val quick = profileSheet(home, blocked)
        clickId(quick, R.id.norteNixContactBlock)
        AppHost.await("the friend blocked") { ChatHelper.isUserBlocked("$blocked@chat.example") }
        AppHost.await("the blocked note closed") { AppHost.shownDialog()?.dismiss(); AppHost.shownDialog() == null }
        repeat(20) { splitFrom(blocked, me) }
        openSplit(home)
    }

    /** My split of Rs. 300 with a friend: its detail, Offline payment, the friend's share ticked, Apply, confirm. */
    @Test
    fun markAShareOfMySplitPaidOffline() {
        val (me, home) = homeWithWallet()
        val friend = friend()
        val split = splitFrom(me, friend)
        val detail = openSplit(home)
        clickId(detail, R.id.btnOfflinePayment)
        val offline = next(detail)
        // Each row shimmers while it loads its person, then clears its tick: the user ticks once the rows show.
        AppHost.waitFor(offline, "the shares", AppHost.byId(R.id.checkbox_user))
        AppHost.await("the shares loaded") {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            AppHost.find(offline.window.decorView, AppHost.byId(R.id.shimmer_layout)) == null
        }
        clickId(offline, R.id.checkbox_user)
        clickId(offline, R.id.btnApply)
        clickId(offline, R.id.buttonOk)
        AppHost.await("the share marked paid") { myShare(split, friend)["status"].asString == "PAID_OUTSIDE" }
        assertEquals("20000.00", BackendStub.balance(friend))
    }

    /**
     * My split with six friends, longer than the screen: the first friend's share ticked, the list dragged to its
     * end and back: the share shows ticked again, and Apply marks that share alone.
     */
    @Test
    fun aTickedShareStaysTickedAfterScrolling() {
        val (me, home) = homeWithWallet()
        val friends = List(6) { friend() }
        val shares = (friends + me).joinToString(",") { """{"consumer":"$it","amount":100}""" }
        val split = JsonParser.parseString(BackendStub.callAs(me, MW + "consumer/user/create-bill-split",
            """{"amount":700,"description":"Dinner","participantDetails":[$shares]}""")).asString
        val detail = openSplit(home)
        clickId(detail, R.id.btnOfflinePayment)
        val offline = next(detail)
        val list = AppHost.waitFor(offline, "the shares", AppHost.byId(R.id.recyclerView)) as RecyclerView
        fun shown() = AppHost.await("the shown shares loaded") {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            list.childCount > 0 && AppHost.find(list, AppHost.byId(R.id.shimmer_layout)) == null
        }
        shown()
        clickRow(offline, R.id.recyclerView, 0)
        // Half a screen at a time, each half shown before the next.
        for (down in listOf(1, -1)) while (list.canScrollVertically(down)) { list.scrollBy(0, down * list.height / 2); shown() }
        assertTrue("the first friend's share shows ticked",
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.checkbox_user).isChecked)
        clickId(offline, R.id.btnApply)
        clickId(offline, R.id.buttonOk)
        AppHost.await("the share marked paid") { myShare(split, friends[0])["status"].asString == "PAID_OUTSIDE" }
        assertEquals(listOf("DUE"), friends.drop(1).map { myShare(split, it)["status"].asString }.distinct())
    }

    /**
     * The friend's chip-ins Trip and Lunch, each with its card in our chat (as the friend's app sends them): Lunch's
     * card comes while the back end is slow, and its row is bound to Trip's card, as a list reuses a row, before
     * Lunch's details come: the row keeps Trip's title.
     */
    @Test
    fun aReusedChipInRowKeepsItsChipIn() {
        val (me, home) = homeWithWallet()
        val friend = friend()
        fun chipIn(title: String) = JsonParser.parseString(BackendStub.callAs(friend, MW + "consumer/user/create-chip-in",
            """{"title":"$title","amount":3000,"contributionType":"NO_LIMIT","contributorsList":["$me"]}""")).asString
        val trip = chipIn("Trip")
        val lunch = chipIn("Lunch")
        val peer = chatOf(friend).apply { connect().login() }
        fun card(id: String) = ChatPeer.send(peer, "$me@chat.example", "", MessageType.Custom, mapOf("nortenixMessageType" to "type_chip_in", "chip_in_id" to id))
        val slow = CountDownLatch(1)
        val answer = CountDownLatch(1)
        try {
            val conversations = ChatPeer.chatTab(home).requireView().findViewById<RecyclerView>(R.id.rvConversations)
            card(trip)
            val chat = ChatPeer.openChat(home, conversations, "Trip")
            val messages = chat.findViewById<RecyclerView>(R.id.recyclerViewMessages)
            @Suppress("UNCHECKED_CAST")
            val adapter = messages.adapter as GroupAdapter<ViewHolder>
            fun chipInAt(row: Int) = (adapter.getItem(row) as? ChipInItemLeft)?.chipInMessage?.chipInId
            // The back end answers nothing until Lunch's row is bound to Trip.
            thread { synchronized(PayStand.store()) { slow.countDown(); answer.await(20, TimeUnit.SECONDS) } }
            slow.await()
            card(lunch)
            val row = AppHost.waitFor(chat, "Lunch's card") { it.parent === messages && chipInAt(messages.getChildAdapterPosition(it)) == lunch }
            adapter.bindViewHolder(messages.getChildViewHolder(row) as ViewHolder, (0 until adapter.itemCount).first { chipInAt(it) == trip })
            // Trip's stored details read, then the back end's answers (Lunch's stored), reaching the screen together:
            // Lunch's answer last.
            Thread.sleep(500)
            answer.countDown()
            val end = System.currentTimeMillis() + 20_000
            while (NorteNixStorageManager.shared().getChipInById(lunch) == null && System.currentTimeMillis() < end) Thread.sleep(50)
            Thread.sleep(1000)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Trip", row.findViewById<TextView>(R.id.chipTitle).text.toString())
        } finally {
            answer.countDown()
            peer.disconnect()
        }
    }

    /** Gift Envelope -> New: a contact, Rs. 500, the first theme, Send, confirmed with MPIN. */
    @Test
    fun sendAGiftEnvelope() {
        val (me, home) = homeWithWallet()
        val friend = friend()
        addContact(home, friend)
        clickText(home, "Gift\n Envelope")
        val gifts = next(home)
        clickId(gifts, R.id.btnNewGiftEnvelope)
        clickText(gifts, "Sara")
        // Next acts once the wallet's balance is read.
        AppHost.await("Next for Rs. 500") { typeId(gifts, R.id.amountEditText, "500"); gifts.findViewById<android.view.View>(R.id.nextButton)?.isEnabled == true }
        clickId(gifts, R.id.nextButton)
        clickId(gifts, R.id.giftEnvelopeSendButton)
        // The payment's confirmation, then the MPIN.
        AppHost.clickInDialog(R.id.btnNext)
        enterMpin()
        AppHost.await("the gift's success screen") {
            shadowOf(gifts).peekNextStartedActivity()?.component?.className == GiftEnvelopeSuccessActivity::class.java.name
        }
        // Sent: the money left the wallet and waits in the envelope until the friend claims it.
        assertEquals("19500.00", BackendStub.balance(me))
        assertEquals("20000.00", BackendStub.balance(friend))
        // The sent gift's row in Notifications opens its details (the success screen's start, seen above, taken first).
        shadowOf(gifts).nextStartedActivity
        AppHost.tap(AppHost.waitFor(home, "the bell", AppHost.byId(R.id.imgBellIcon)).parent as android.view.View)
        val notifications = next(home)
        clickText(notifications, "You sent Sara a gift envelope")
        assertEquals(GiftEnvelopeActivity::class.java, next(notifications).javaClass)
    }

    /** [child], started by [parent] for a result, has finished: its result reaches [parent], as Android hands it back. */
    private fun returnResult(parent: Activity, child: Activity) {
        AppHost.await("${child.javaClass.simpleName} finished") { child.isFinishing }
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The Bill Split list and the amount screen that the last [newSplit] went through. */
    private lateinit var splitScreens: Pair<Activity, Activity>

    /**
     * Bill Split -> New: the contact Sara chosen, Rs. 300 with a note: the split's screen. The note must match
     * the app's note pattern, which is hidden (StringLookup "83"); the token that stands for it is typed, which
     * that pattern matches.
     */
    private fun newSplit(home: Activity): Activity {
        clickText(home, "Bill Split")
        val list = next(home)
        clickId(list, R.id.btnNewBillSplit)
        val pick = next(list)
        clickText(pick, "Sara")
        clickId(pick, R.id.btnNext)
        returnResult(list, pick)
        val amount = next(list)
        splitScreens = list to amount
        typeId(amount, R.id.amountEditText, "300")
        typeId(amount, R.id.billSplitAmountNoteEdittext, StringLookup.get("83"))
        clickId(amount, R.id.nextButton)
        return next(amount)
    }

    /**
     * Bill Split -> New: a contact chosen, Rs. 300 with a note, split equally: the contact is asked
     * for half, and the split's card (with the contact's share) reaches the contact's chat.
     */
    @Test
    fun createABillSplitWithAContact() {
        val (me, home) = homeWithWallet()
        val friend = friend()
        addContact(home, friend)
        val split = newSplit(home)
        clickId(split, R.id.bill_spilt_main_button)
        AppHost.await("the split made") { split.isFinishing }
        val made = BackendStub.records("split").map { JsonParser.parseString(it).asJsonObject }.last { it["senderNortenixId"].asString == me }
        val share = made["participants"].asJsonArray.map { it.asJsonObject }.single { it["consumer"].asString == friend }
        assertEquals(150, share["amount"].asInt)
        assertEquals(300, made["amount"].asInt)
        // The contact's app gets the card when it signs in (the chat server holds it until then).
        val got = java.util.concurrent.LinkedBlockingQueue<String>()
        val chat = chatOf(friend).apply { addAsyncStanzaListener({ got.add((it as org.jivesoftware.smack.packet.Message).body ?: "") }, StanzaTypeFilter.MESSAGE) }
        try {
            chat.connect().login()
            AppHost.await("the split's card at the contact") { got.any { it.contains("type_bill_split") && it.contains(share["paymentRequestId"].asString) } }
        } finally {
            chat.disconnect()
        }
        // Gifts each way, then the contact declines: Notifications shows the three rows at once, one under the other,
        // and the split's row opens the split as sent.
        giftFrom(friend, me)
        giftFrom(me, friend)
        BackendStub.callAs(friend, MW + "consumer/user/change-bill-split-request-status", """{"billSplitId":"${made["id"].asString}","declineReason":"Not mine"}""")
        AppHost.tap(AppHost.waitFor(home, "the bell", AppHost.byId(R.id.imgBellIcon)).parent as android.view.View)
        val notifications = next(home)
        val rows = notifications.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvNotifications)
        AppHost.await("three rows on the screen") {
            rows.requestLayout()
            rows.childCount == 3 && (0 until 3).all { rows.getChildAt(it).bottom <= rows.height }
        }
        clickText(notifications, "Sara declined your bill split")
        assertEquals(BillSplitSentRequestDetailActivity::class.java, next(notifications).javaClass)
    }

    /**
     * Bill Split -> New: a contact chosen, Rs. 300 split by share, the contact's share raised to two:
     * the contact is asked for Rs. 200, the user keeps Rs. 100. Back on the list, its tabs keep their
     * look and the split shows there.
     */
    @Test
    fun createABillSplitByShares() {
        val (me, home) = homeWithWallet()
        val friend = friend()
        addContact(home, friend)
        val split = newSplit(home)
        clickText(split, split.getString(R.string.bill_split_by_share))
        var row = AppHost.waitFor(split, "Sara's share", AppHost.byText("Sara"))
        while (row.findViewById<android.view.View>(R.id.plusOne) == null) row = row.parent as android.view.View
        AppHost.tap(row.findViewById(R.id.plusOne))
        clickId(split, R.id.bill_spilt_main_button)
        AppHost.await("the split made") { split.isFinishing }
        val made = BackendStub.records("split").map { JsonParser.parseString(it).asJsonObject }.last { it["senderNortenixId"].asString == me }
        val shares = made["participants"].asJsonArray.map { it.asJsonObject }.associate { it["consumer"].asString to it["amount"].asInt }
        assertEquals(mapOf(me to 100, friend to 200), shares)
        val (list, amount) = splitScreens
        returnResult(amount, split)
        returnResult(list, amount)
        val tabs = list.findViewById<com.google.android.material.tabs.TabLayout>(R.id.billSplitTabLayout)
        assertTrue("the tabs keep their look", (0 until tabs.tabCount).all { tabs.getTabAt(it)!!.customView != null })
        AppHost.waitFor(list, "the split in the list", AppHost.byText((split as BillSplitCreateRequestActivity).title!!))
    }

    /**
     * Bill Split -> New: a contact chosen, Rs. 300 split by amount, Rs. 200 typed in the contact's row and
     * Rs. 100 in the user's: the contact is asked for Rs. 200, the user keeps Rs. 100.
     */
    @Test
    fun createABillSplitByAmounts() {
        val (me, home) = homeWithWallet()
        val friend = friend()
        addContact(home, friend)
        val split = newSplit(home) as BillSplitCreateRequestActivity
        fun amountIn(row: android.view.View): android.widget.EditText {
            var v = row
            while (v.findViewById<android.view.View>(R.id.userAmount) == null) v = v.parent as android.view.View
            return v.findViewById(R.id.userAmount)
        }
        AppHost.typeInto(amountIn(AppHost.waitFor(split, "Sara's amount", AppHost.byText("Sara"))), "200")
        AppHost.typeInto(amountIn(AppHost.waitFor(split, "my amount") { it is android.widget.TextView && it.text.endsWith("(Me)") }), "100")
        AppHost.await("the typed amounts taken") { split.unEqualList.map { it.amount }.sorted() == listOf(100L, 200L) }
        clickId(split, R.id.bill_spilt_main_button)
        AppHost.await("the split made") { split.isFinishing }
        val made = BackendStub.records("split").map { JsonParser.parseString(it).asJsonObject }.last { it["senderNortenixId"].asString == me }
        val shares = made["participants"].asJsonArray.map { it.asJsonObject }.associate { it["consumer"].asString to it["amount"].asInt }
        assertEquals(mapOf(me to 100, friend to 200), shares)
    }

    /** Whether the contact's sheet has the profile it looked up (its uiUser). */
    private fun profileShown(activity: FragmentActivity): Boolean {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filterIsInstance<QuickPayContactProfileFragment>().any { sheet ->
            QuickPayContactProfileFragment::class.java.getDeclaredField("uiUser").also { it.isAccessible = true }.get(sheet) != null
        }
    }
}
