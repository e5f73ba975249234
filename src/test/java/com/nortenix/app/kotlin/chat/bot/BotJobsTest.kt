package com.nortenix.app.kotlin.chat.bot

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.Message
import co.weldania.core.dao.Thread
import co.weldania.core.dao.User
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.StorageManager
import co.weldania.core.types.MessageType
import co.weldania.xmpp.XMPPMessageBuilder
import co.weldania.xmpp.utils.MyMessageHelper
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.byText
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.AppHost.clickText
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.AppHost.waitFor
import com.nortenix.app.kotlin.AppTest
import com.nortenix.app.kotlin.chat.ChatPeer
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jxmpp.jid.impl.JidCreate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.nortenix.app.kotlin.AppHost.clickId
import com.nortenix.app.kotlin.AppHost.enterMpin
import java.math.BigDecimal
import com.nortenix.app.kotlin.AppHost.clickInDialog
import com.nortenix.app.kotlin.AppHost.typeId
import com.nortenix.app.kotlin.qrcode.ui.PayBotMerchantAmountDirectActivity
import com.nortenix.stub.backend.BackendStub
import com.nortenix.stub.backend.PayStand
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Date
import com.google.gson.JsonParser
import com.xwray.groupie.GroupAdapter
import co.weldania.core.session.ChatSDK
import com.xwray.groupie.ViewHolder
import java.util.UUID
import kotlin.random.Random

/**
 * The merchant chat-bot jobs (jobs.md section 10), each from Home the way a user goes. A merchant's
 * bot is a plain XMPP client on the chat server of stubs/xmpp (its account is the merchant branch's
 * id, as the merchant lists name it); the bot handler's answers come from the back-end stand-in.
 */
class BotJobsTest : AppTest() {

    private val bots = mutableListOf<XMPPTCPConnection>()

    @After
    fun disconnectBots() {
        bots.forEach { it.disconnect() }
    }

    private fun newId() = "bot" + Random.nextInt(100_000, 999_999)

    /** The merchant branch [branch]'s bot, signed in on the chat server. */
    private fun bot(branch: String): XMPPTCPConnection = ChatPeer.client(branch).also { it.connect().login(); bots += it }

    /**
     * A bot message of [botMessageType] with [text] from [bot] to [to], in the app's message format; a
     * bot's message belongs to an interaction session.
     */
    private fun botSays(bot: XMPPTCPConnection, to: String, text: String, botMessageType: String = "MESSAGE_PROMO") {
        val thread = DaoCore.createEntity(Thread()).apply { entityID = to; type = ThreadType.Private1to1 }
        val message = Message().apply {
            entityID = UUID.randomUUID().toString(); messageType = MessageType.Bot; date = Date(); textString = text
            sender = StorageManager.shared().fetchOrCreateEntityWithEntityID(User::class.java, bot.user.asBareJid().toString())
        }
        DaoCore.createEntity(message)
        message.setValueForKey(botMessageType, "botMessageType")
        thread.addMessage(message)
        val body = JsonParser.parseString(MyMessageHelper.getSerializedJson(message)).asJsonArray
        body[0].asJsonObject.addProperty("sessionId", UUID.randomUUID().toString())
        body[0].asJsonObject.addProperty("sessionStartedAt", System.currentTimeMillis())
        val stanza = XMPPMessageBuilder().setType(message.type).setValues(message.values()).setEntityID(message.entityID)
            .setBody(body.toString()).build()
        DaoCore.deleteEntity(message)
        DaoCore.deleteEntity(thread)
        stanza.to = JidCreate.entityBareFrom(to)
        stanza.type = org.jivesoftware.smack.packet.Message.Type.chat
        bot.sendStanza(stanza)
    }

    /**
     * Home of [me], once the bot of City Power (branch b1) has written [text] to it: Utilities, City
     * Power opens the bot's screen (a merchant with no bot thread yet opens its profile instead).
     */
    private fun botThread(
        me: String, text: () -> String = { "Your bill is ready" }, botMessageType: String = "MESSAGE_PROMO",
        mobile: String = "0300" + Random.nextInt(1_000_000, 9_999_999), before: () -> Unit = {}
    ): ChatBotActivity {
        // A balance above any bill the merchant's biller issues.
        val home = AppHost.walletHome(me, "20000", mobile = mobile, before = before)
        botSays(bot("b1"), "$me@chat.example", text(), botMessageType)
        await("the bot's thread") { ChatHelper.threadExists("b1@chat.example", ThreadType.Private1to1) }
        // Utilities lies below the first tiles: the tap scrolls Home down to it, as the user does.
        clickText(home, "Utilities")
        val category = next(home)
        clickText(category, "City Power")
        return next(category) as ChatBotActivity
    }

    /**
     * The merchant's bot writes first; the merchant opens the bot's screen: its name and its menu, whose
     * More lists the merchant's web site (opened in the browser) and phone (opened in the dialer).
     */
    @Test
    fun botThreadOpensFromTheMerchantList() {
        val chat = botThread(newId())
        waitFor(chat, "the bot's name", byText("City Power"))
        waitFor(chat, "the bot's menu", byText("Pay a bill"))
        AppHost.show(chat, 1)
        clickText(chat, "More")
        val ways = shadowOf(chat.application).latestPopupWindow.contentView
        AppHost.tap(AppHost.find(ways, byText("Website"))!!)
        val site = shadowOf(chat).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://b1.merchants.example/", site.action to site.dataString)
        AppHost.tap(AppHost.find(ways, byText("Call us"))!!)
        val call = shadowOf(chat).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:0421110000", call.action to call.dataString)
    }

    /** Menu, Pay a bill: the bot's form takes the consumer number; the bot answers with that bill, to pay. */
    @Test
    fun botFormFetchesTheBillToPay() {
        val me = newId()
        val chat = botThread(me)
        clickText(chat, "Pay a bill")
        val field = waitFor(chat, "the consumer number field") { it is EditText && it.tag == "consumerNo" } as EditText
        AppHost.typeInto(field, "4455667788")
        AppHost.show(chat, 2)
        clickText(chat, "Fetch bill")
        // The bill the merchant's biller holds for that number, fetched for this user.
        await("the bill") { BackendStub.records("pr").any { it.contains("4455667788") && it.contains(me) } }
        // The bot's payment step opens the merchant payment screen. Its extras are put under one blank
        // key (PayBotMerchantAmountDirectActivity.EXTRA_*, the first commit's), so it gets the session
        // data only: the payment stops there.
        val pay = next(chat)
        assertEquals(PayBotMerchantAmountDirectActivity::class.java, pay.javaClass)
    }

    /** The bot screen's menu, Follow: the merchant counts the user among its followers. */
    @Test
    fun followTheMerchantFromItsBot() {
        val me = newId()
        val chat = botThread(me)
        waitFor(chat, "the bot's menu", byText("Pay a bill"))
        AppHost.clickMenuItem(chat, R.id.menu_subscribe)
        await("the merchant followed") { PayStand.followed(me).contains("b1") }
    }

    /**
     * The link bar: the account number at the merchant, then the merchant's 4-digit code: the account is
     * linked and the bar names it; Manage accounts, remove, confirm: it is unlinked.
     */
    @Test
    fun linkAndUnlinkAnAccountAtTheMerchant() {
        val me = newId()
        val mobile = "0300" + Random.nextInt(1_000_000, 9_999_999)
        val chat = botThread(me, mobile = mobile)
        clickText(chat, "Link your City Power account")
        typeId(chat, R.id.txtLinkAccountId, "CP-778899")
        clickId(chat, R.id.btnNext)
        // The merchant sent its code: the dialog asks for it.
        waitFor(chat, "the code step", byText("Enter the code sent to your mobile"))
        val code = BackendStub.lastOtp(mobile)
        AppHost.typeInto(AppHost.shownDialog()!!.findViewById(R.id.otpLinkAccount), code)
        shadowOf(Looper.getMainLooper()).idle()
        await("the account linked") { BackendStub.records("botmap").any { it.contains(me) && it.contains("CP-778899") } }
        waitFor(chat, "the bar naming the account") { it.id == R.id.txtLinkAccountBar && (it as TextView).text.contains("CP-778899") }
        AppHost.show(chat, 3)

        AppHost.clickMenuItem(chat, R.id.menu_manage_accounts)
        val manage = next(chat)
        assertEquals(ManageAccountActivity::class.java, manage.javaClass)
        val row = waitFor(manage, "the linked account", byText("CP-778899"))
        var item = row
        while (item.findViewById<View>(R.id.btnRemove) == null) item = item.parent as View
        AppHost.tap(item.findViewById(R.id.btnRemove))
        AppHost.show(manage, 4)
        clickInDialog(R.id.buttonOk)
        await("the account unlinked") { BackendStub.records("botmap").none { it.contains(me) && it.contains("CP-778899") } }
    }

    /**
     * Menu, Offers: the merchant's page opens in the bot's web view; the offer taken there (the page
     * calls the app's NorteNix.webCallback) is posted to the bot as the user's order.
     */
    @Test
    fun webViewOfferIsPostedToTheBot() {
        val me = newId()
        val chat = botThread(me)
        clickText(chat, "Offers")
        val web = waitFor(chat, "the offers page") { it is WebView } as WebView
        assertTrue(shadowOf(web).lastLoadedUrl.contains("bot-api/offers"))
        // Robolectric's web view runs no script: the page's call is made as the web view makes it.
        val page = shadowOf(web).getJavascriptInterface("NorteNix")
        page.javaClass.getMethod("webCallback", String::class.java).invoke(page, "{\"offer\":\"double-data\"}")
        shadowOf(Looper.getMainLooper()).idle()
        await("the order") { BackendStub.records("botorder").any { it.contains(me) && it.contains("double-data") } }
    }

    /**
     * The merchant's bot sends the user's bill (a payment step naming it); in the bot's screen the bill
     * shows its amount and Subscribe: tapped, the merchant sends this consumer number's bills from then on.
     */
    @Test
    fun subscribeToTheMerchantsBills() {
        val me = newId()
        var bill = ""
        val chat = botThread(me, { bill }, "INTERACTION_STEP_PAY", before = { bill = PayStand.oneLinkBill(me, "b1", "5566778899") })
        // The bill's row opens to its details.
        var row = waitFor(chat, "the bill") { it.id == R.id.txtInteractionTitle && (it as TextView).text.startsWith("Rs.") }
        while (row.parent !is RecyclerView) row = row.parent as View
        AppHost.tap(row)
        clickText(chat, "SUBSCRIBE")
        await("the bill subscribed") { BackendStub.records("pr").any { it.contains("\"id\":\"$bill\"") && it.contains("\"subscribed\":true") } }
    }

    /**
     * Two bills from the bot, two rows; one opened, then its row is bound to the other bill (as the list
     * reuses a row for another): tapped, it opens to the other bill's details, not the first one's.
     */
    @Test
    fun aReusedBillRowOpensToItsOwnBill() {
        val me = newId()
        val home = AppHost.walletHome(me, "20000")
        val bot = bot("b1")
        botSays(bot, "$me@chat.example", PayStand.oneLinkBill(me, "b1", "1122334455"), "INTERACTION_STEP_PAY")
        botSays(bot, "$me@chat.example", PayStand.oneLinkBill(me, "b1", "2233445566"), "INTERACTION_STEP_PAY")
        await("the bot's two bills") {
            StorageManager.shared().fetchThreadWithEntityID("b1@chat.example", ChatSDK.currentUser().entityID, ThreadType.Private1to1)
                ?.apply { resetMessages() }?.messages?.size == 2
        }
        clickText(home, "Utilities")
        val category = next(home)
        clickText(category, "City Power")
        val chat = next(category)
        val titled = { v: View -> v.parent is RecyclerView && v.findViewById<TextView>(R.id.txtInteractionTitle)?.text?.startsWith("Rs.") == true }
        val row = waitFor(chat, "a bill", titled)
        val otherRow = waitFor(chat, "the other bill") { titled(it) && it !== row }
        // The consumer number that [row] shows in its details.
        fun number(what: String) = (waitFor(chat, what) { v -> v.id == R.id.txtBillConsumerNumber
            && generateSequence(v) { it.parent as? View }.contains(row) } as TextView).text.toString()
        AppHost.tap(row)
        val opened = number("the bill's details")
        val other = listOf("1122334455", "2233445566").single { it != opened }
        val list = row.parent as RecyclerView
        @Suppress("UNCHECKED_CAST")
        (list.adapter as GroupAdapter<ViewHolder>).onBindViewHolder(list.getChildViewHolder(row) as ViewHolder, list.getChildAdapterPosition(otherRow), emptyList())
        AppHost.tap(row)
        assertEquals(other, number("the other bill's details"))
    }

    /** Menu, Packages: the bot's catalogue shows the merchant's packages; one picked and ordered is posted to the bot. */
    @Test
    fun catalogueOrderIsPostedToTheBot() {
        val me = newId()
        val chat = botThread(me)
        clickText(chat, "Packages")
        clickText(chat, "Fibre 100")
        AppHost.show(chat, 5)
        clickText(chat, "Order")
        await("the order") { BackendStub.records("botorder").any { it.contains(me) && it.contains("fibre-100") } }
    }

    /** The bill the merchant's bot sent shows its amount and Pay: paid there with the MPIN, the bill is paid. */
    @Test
    fun payTheBillTheBotSent() {
        val me = newId()
        var bill = ""
        val chat = botThread(me, { bill }, "INTERACTION_STEP_PAY", before = { bill = PayStand.oneLinkBill(me, "b1", "6677889900") })
        clickText(chat, "Pay")
        val pay = next(chat)
        clickId(pay, R.id.btnPay)
        enterMpin()
        next(pay)
        assertEquals("PAID", PayStand.requestState(bill))
        assertEquals(0, BigDecimal("20000").subtract(PayStand.requestAmount(bill)).compareTo(PayStand.balance(me)))
    }
}
