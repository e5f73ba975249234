package com.nortenix.app.kotlin.payments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.nortenix.app.R
import androidx.fragment.app.FragmentActivity
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.home.fragment.DashboardHomeFragment
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.click
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.AppHost.show
import com.nortenix.stub.backend.PayStand
import com.nortenix.app.kotlin.qrcode.data.QRRepository
import com.nortenix.app.kotlin.qrcode.data.encodeAsBitmap
import org.junit.Assert.assertEquals
import com.nortenix.app.payment.ibft.IBFTOutActivity
import org.junit.Test
import com.nortenix.app.kotlin.chat.contact.ManageContactsActivity
import com.nortenix.app.kotlin.chat.conversation.fragment.ConversationsFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.widget.ImageView
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import com.nortenix.stub.backend.BackendStub
import java.math.BigDecimal
import kotlin.random.Random
import com.nortenix.app.kotlin.AppHost.MPIN
import com.nortenix.app.kotlin.AppHost.byText
import com.nortenix.app.kotlin.AppHost.clickId
import com.nortenix.app.kotlin.AppHost.clickText
import com.nortenix.app.kotlin.AppHost.enterMpin
import com.nortenix.app.kotlin.AppHost.waitFor
import com.nortenix.app.kotlin.AppTest
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.app.NotificationManager
import android.content.Context
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.StorageManager
import co.weldania.core.types.ConnectionType
import co.weldania.xmpp.XMPPManager
import com.nortenix.app.kotlin.AppHost.clickInDialog
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyContactHandler
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.notifications.fcm.DefaultFirebaseMessagingService
import org.robolectric.Robolectric
import com.nortenix.common.enums.MerchantFilter

/** The payment jobs (QuickPay, pay a contact, QR, merchants, 1Link, IBFT), each from Home the way a user goes. */
@Config(sdk = [35])
class PaymentJobsTest : AppTest() {

    companion object {
        /** Signs in a new user whose wallet holds [balance] with the MPIN [MPIN]: its id and Home. */
        fun homeWithWallet(balance: String = "5000"): Pair<String, Activity> {
            val id = "pay" + Random.nextInt(100_000, 999_999)
            // The storage and contacts permissions a user grants when asked.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA)
            val home = AppHost.home(id)
            PayStand.wallet(id, balance, MPIN)
            // Pull to refresh on the dashboard: it reads the wallet again.
            val dashboard = (home as FragmentActivity).supportFragmentManager.fragments.first { it is DashboardHomeFragment }
            (dashboard as DashboardHomeFragment).onRefresh()
            await("the wallet") { !dashboard.shouldRefreshWalletState }
            show(home, 0)
            return id to home
        }
    }

    /** The QuickPay hub: my QR and short code, and the search that finds another NorteNix user by ID. */
    @Test
    fun quickPayHubShowsMyCodeAndFindsAUser() {
        val (_, home) = homeWithWallet()
        val other = newUser("Sana", "100")
        clickText(home, "Quick Pay")
        val quick = next(home)
        await("my short code") { AppHost.view<TextView>(quick, R.id.lblQuickCode).text.replace(Regex("\\D"), "").length == 6 }
        await("my QR code") { AppHost.view<ImageView>(quick, R.id.ivQRCode).drawable != null }
        show(quick, 1)
        AppHost.clickMenuItem(quick, R.id.menu_search)
        AppHost.type(quick, R.id.edtSearch, other)
        clickText(quick, "$other@walletapp")
        show(quick, 2)
    }

    /**
     * Send money wallet to wallet: scan the other user's QR (the one their QuickPay shows, made from their bar
     * code) from QuickPay, amount, message, MPIN; the money leaves one wallet and reaches the other.
     */
    @Test
    fun payAUserByTheirQrWalletToWallet() {
        val (payer, home) = homeWithWallet("5000")
        val payee = newUser("Sana", "100")
        clickText(home, "Quick Pay")
        val quick = next(home)
        click(quick, R.id.btnScanQR)
        val scan = next(quick)
        AppHost.scanQr(scan, QRRepository(scan).generateConsumerQR(PayStand.barCode(payee))!!)
        val amount = next(scan)
        // The amount limits of the app's config (AppData: Rs. 1 to 500,000) hold Next back.
        await("the payee's payment profile") { AppHost.type(amount, R.id.amountEditText, "250"); AppHost.view<View>(amount, R.id.nextButton).isEnabled }
        AppHost.type(amount, R.id.amountEditText, "0.5")
        assertFalse(AppHost.view<View>(amount, R.id.nextButton).isEnabled)
        AppHost.type(amount, R.id.amountEditText, "600000")
        assertFalse(AppHost.view<View>(amount, R.id.nextButton).isEnabled)
        AppHost.type(amount, R.id.amountEditText, "250")
        click(amount, R.id.nextButton)
        val message = next(amount)
        AppHost.type(message, R.id.editTextMessage, "for lunch")
        click(message, R.id.btnSendMoney)
        enterMpin()
        val done = next(message)
        show(done, 3)
        assertEquals(BigDecimal("4750.00"), PayStand.balance(payer).setScale(2))
        assertEquals(BigDecimal("350.00"), PayStand.balance(payee).setScale(2))
        assertTrue(PayStand.transactions(payer).any { it.contains("250") })
        assertTrue(PayStand.transactions(payee).any { it.contains("250") })
    }

    /** A registered user with a wallet holding [balance]: their NorteNix ID. */
    private fun newUser(name: String, balance: String): String {
        val id = "rcv" + Random.nextInt(100_000, 999_999)
        BackendStub.addUser(id, "secret123", "0301" + Random.nextInt(1_000_000, 9_999_999), name, null)
        PayStand.wallet(id, balance)
        return id
    }

    private fun tlv(tag: String, value: String) = tag + "%02d".format(value.length) + value

    /**
     * Scan to pay from QuickPay: a shop's EMVCo QR with an amount becomes its payment request, which is
     * approved with the MPIN.
     */
    @Test
    fun scanMerchantQrAndPayItsRequest() {
        val (payer, home) = homeWithWallet("5000")
        clickText(home, "Quick Pay")
        val quick = next(home)
        click(quick, R.id.btnScanQR)
        val qr = tlv("00", "01") + tlv("01", "12") + tlv("26", tlv("00", "PK.NORTENIX") + tlv("02", "b9")) +
            tlv("53", "586") + tlv("54", "250.50") + tlv("59", "Corner Store") + tlv("62", tlv("01", "INV9") + tlv("07", "T1")) + tlv("63", "AB12")
        val verify = next(AppHost.scanQr(next(quick), quick.encodeAsBitmap(qr)!!))
        show(verify, 1)
        click(verify, R.id.btnApprove)
        enterMpin()
        await("the paid message") { AppHost.screen(verify).contains(verify.getString(R.string.message_payment_request_paid)) }
        show(verify, 2)
        assertEquals(BigDecimal("4749.50"), PayStand.balance(payer).setScale(2))
    }

    /**
     * Pay a merchant directly: a shop's EMVCo QR with a currency and no amount opens the merchant's
     * direct pay screen (its bot profile), where the user enters the amount and approves with the MPIN.
     */
    @Test
    fun payAMerchantDirectlyFromItsQr() {
        val (payer, home) = homeWithWallet("5000")
        clickText(home, "Quick Pay")
        val quick = next(home)
        click(quick, R.id.btnScanQR)
        val qr = tlv("00", "01") + tlv("01", "11") + tlv("26", tlv("00", "PK.NORTENIX") + tlv("02", "b6")) +
            tlv("53", "586") + tlv("59", "Sports Club") + tlv("63", "AB12")
        val scan = AppHost.scanQr(next(quick), quick.encodeAsBitmap(qr)!!)
        val pay = next(scan)
        // The screen reads the wallet, which asks for the MPIN first (no payment session yet).
        enterMpin()
        waitFor(pay, "Sports Club", byText("Sports Club"))
        await("the amount screen") { AppHost.type(pay, R.id.amountEditText, "120"); AppHost.view<View>(pay, R.id.nextButton).isEnabled }
        click(pay, R.id.nextButton)
        enterMpin()
        val done = next(pay)
        show(done, 2)
        assertEquals(BigDecimal("4880.00"), PayStand.balance(payer).setScale(2))
        assertTrue(PayStand.transactions(payer).any { it.contains("Sports Club") })
    }

    /** Browse a merchant category from its dashboard tile and follow a merchant. */
    @Test
    fun browseCategoryAndFollowMerchant() {
        val (payer, home) = homeWithWallet()
        clickText(home, "Utilities")
        val category = next(home)
        var item = waitFor(category, "City Power", byText("City Power"))
        show(category, 1)
        while (item.findViewById<View>(R.id.btnFollow) == null) item = item.parent as View
        AppHost.tap(item.findViewById(R.id.btnFollow))
        await("the merchant followed") { PayStand.followed(payer).isNotEmpty() }
        waitFor(category, "Following", byText(category.getString(R.string.merchant_following)))
        show(category, 2)
        // The list's next page (page 1 after page 0) adds no merchant a second time.
        assertEquals(1, count(category.window.decorView, "City Power"))
    }

    /** Discover Merchants: a merchant followed from the All tab shows under Following. */
    @Test
    fun followAMerchantFromDiscoverMerchants() {
        val (payer, home) = homeWithWallet()
        clickText(home, "Discover Merchants")
        val merchants = next(home)
        var item: View? = null
        await("City Power under All") { item = shown(merchantsTab(merchants, MerchantFilter.ALL), "City Power"); item != null }
        while (item!!.findViewById<View>(R.id.btnFollow) == null) item = item!!.parent as View
        AppHost.tap(item!!.findViewById(R.id.btnFollow))
        await("the merchant followed") { PayStand.followed(payer).isNotEmpty() }
        clickText(merchants, merchants.getString(R.string.merchants_following))
        await("City Power under Following") { shown(merchantsTab(merchants, MerchantFilter.FOLLOWING), "City Power") != null }
        show(merchants, 1)
    }

    /** The view of the merchants tab showing [filter]. */
    private fun merchantsTab(merchants: Activity, filter: MerchantFilter): View =
        (merchants as FragmentActivity).supportFragmentManager.fragments.first { it.arguments?.getSerializable("filterType") == filter }.requireView()

    /** The view under [root] showing [text], its lists laid out again as the next frame would. */
    private fun shown(root: View, text: String): View? {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        AppHost.find(root) { it is androidx.recyclerview.widget.RecyclerView }?.requestLayout()
        return AppHost.find(root, byText(text))
    }

    /** IBFT as a user opens it from Home: Send Money, then the bank transfer row of its list. */
    private fun ibft(home: Activity): Activity {
        clickId(home, R.id.btnWgtSendMoney)
        val sources = next(home)
        clickText(sources, sources.getString(R.string.ibft_title))
        return next(sources).also { assertEquals(IBFTOutActivity::class.java, it.javaClass) }
    }

    /** IBFT to a bank account with a new beneficiary. */
    @Test
    fun ibftToANewBeneficiary() {
        val (payer, home) = homeWithWallet("700000")
        val ibft = ibft(home)
        clickText(ibft, "Alpha Bank")
        AppHost.type(ibft, R.id.accountNumber, "0123456789")
        // Above the app's Rs. 500,000 limit (AppData), though the wallet holds it: Next stays off once the purpose is picked.
        AppHost.type(ibft, R.id.amountEditText, "600000")
        click(ibft, R.id.saveBeneficiary)
        AppHost.type(ibft, R.id.nickName, "Brother")
        click(ibft, R.id.purposeDropdown)
        clickText(ibft, "Family support")
        assertFalse("Next is on for Rs. 600,000", AppHost.view<View>(ibft, R.id.btnNext).isEnabled)
        AppHost.type(ibft, R.id.amountEditText, "300")
        show(ibft, 1)
        clickId(ibft, R.id.btnNext)
        show(ibft, 2)
        clickId(ibft, R.id.btnNext)
        enterMpin()
        val done = next(ibft)
        show(done, 3)
        // The amount and the Rs. 10 fee the confirmation showed; the beneficiary is kept under its nickname.
        assertEquals(BigDecimal("699690.00"), PayStand.balance(payer).setScale(2))
        assertTrue(PayStand.transactions(payer).any { it.contains("0123456789") })
        assertTrue(PayStand.beneficiaries(payer).any { it.contains("Brother") })
        // The saved beneficiary, from the IBFT screen's list: the same limit holds, then a transfer goes through.
        val again = ibft(home)
        clickText(again, "Brother")
        AppHost.type(again, R.id.amountEditText, "600000")
        click(again, R.id.purposeDropdown)
        clickText(again, "Family support")
        assertFalse("Next is on for Rs. 600,000", AppHost.view<View>(again, R.id.btnNext).isEnabled)
        AppHost.type(again, R.id.amountEditText, "200")
        clickId(again, R.id.btnNext)
        enterMpin()
        next(again)
        assertEquals(BigDecimal("699480.00"), PayStand.balance(payer).setScale(2))
    }

    /**
     * Saved IBFT beneficiaries: search them, edit one's nickname and remove another, from the list
     * that "See more" opens.
     */
    @Test
    fun searchEditAndRemoveIbftBeneficiaries() {
        val (payer, home) = homeWithWallet("5000")
        PayStand.beneficiary(payer, "Brother", "0123456789")
        PayStand.beneficiary(payer, "Sister", "0987654321")
        val ibft = ibft(home)
        waitFor(ibft, "Sister", byText("Sister"))
        var header = waitFor(ibft, "SAVED BENEFICIARIES", byText("SAVED BENEFICIARIES"))
        while (header.findViewById<View>(R.id.seeMore) == null) header = header.parent as View
        AppHost.tap(header.findViewById(R.id.seeMore))
        AppHost.clickMenuItem(ibft, R.id.menu_search)
        AppHost.type(ibft, R.id.edtSearch, "bro")
        await("the search's result") { waitFor(ibft, "Brother", byText("Brother")); count(ibft.window.decorView, "Sister") == 0 }
        show(ibft, 1)
        rowAction(ibft, "Brother", R.id.edit)
        AppHost.type(ibft, R.id.nickName, "Big Brother")
        clickId(ibft, R.id.btnSave)
        await("the nickname saved") { PayStand.beneficiaries(payer).any { it.contains("Big Brother") } }
        waitFor(ibft, "the success message", byText("Beneficiary has been updated."))
        clickInDialog(android.R.id.button1)
        // Back on the search's list, which shows the new nickname, once (its next page adds no row twice).
        waitFor(ibft, "Big Brother", byText("Big Brother"))
        show(ibft, 2)
        assertEquals(1, count(ibft.window.decorView, "Big Brother"))
        ibft.onBackPressed()
        rowAction(ibft, "Sister", R.id.delete)
        waitFor(ibft, "the confirmation", byText("Are you sure you want to remove this beneficiary?"))
        clickInDialog(android.R.id.button1)
        await("the beneficiary removed") { PayStand.beneficiaries(payer).none { it.contains("Sister") } }
        assertEquals(1, PayStand.beneficiaries(payer).size)
        await("Sister gone from the list") { shadowOf(Looper.getMainLooper()).idle(); count(ibft.window.decorView, "Sister") == 0 }
        show(ibft, 3)
    }

    /** Picks [action] from the menu of the beneficiary row showing [name]. */
    private fun rowAction(activity: Activity, name: String, action: Int) {
        var row = waitFor(activity, name, byText(name))
        while (row.findViewById<View>(R.id.btnAction) == null) row = row.parent as View
        AppHost.tap(row.findViewById(R.id.btnAction))
        AppHost.clickMenuRow(activity, action)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * An online shop's payment request reaches the user by push: its notification opens the request,
     * which is approved with the MPIN. No push server runs here, so the test delivers the push.
     */
    @Test
    fun payAMerchantRequestReceivedByPush() {
        val (payer, home) = homeWithWallet("5000")
        val request = PayStand.onlineRequest(payer, "b9", "340")
        push("SUB_NOT_TYPE" to "PAYMENT_REQUEST_ONLINE_VERIFICATION", "PR_ID" to request,
            "title" to "Corner Store", "body" to "Please confirm your payment of Rs. 340")
        val verify = openNotification(home, "Corner Store")
        show(verify, 1)
        click(verify, R.id.btnApprove)
        enterMpin()
        await("the request paid") { PayStand.requestState(request) == "PAID" }
        assertEquals(BigDecimal("4660.00"), PayStand.balance(payer).setScale(2))
    }

    /**
     * Pay a contact: the user adds the other user as a contact (as the app's add-contact does: a
     * roster subscription, then the contact link), then Pay Contact lists them: amount, message, MPIN.
     */
    @Test
    fun payAContactFromTheContactList() {
        val (payer, home) = homeWithWallet("5000")
        val payee = newUser("Sana", "100")
        await("the chat session") { XMPPManager.shared().connection?.isAuthenticated == true }
        val peer = ChatHelper.fetchOrCreateEntityUser(ChatHelper.attachDomain(payee))
        (ChatSDK.contact() as MyContactHandler).sendContactRequest(peer, ConnectionType.Friend).blockingAwait()
        StorageManager.shared().updateContactLink(peer, ConnectionType.Friend)
        clickText(home, "Pay Contact")
        val select = next(home)
        show(select, 1)
        // The row shows the contact's NorteNix ID for display (their vCard, which names them, is empty here).
        clickText(select, UIUser.convert(peer)!!.norteNixIdForDisplay)
        val amount = next(select)
        await("the payee's payment profile") { AppHost.type(amount, R.id.amountEditText, "400"); AppHost.view<View>(amount, R.id.nextButton).isEnabled }
        click(amount, R.id.nextButton)
        val message = next(amount)
        click(message, R.id.btnSendMoney)
        enterMpin()
        show(next(message), 2)
        assertEquals(BigDecimal("4600.00"), PayStand.balance(payer).setScale(2))
        assertEquals(BigDecimal("500.00"), PayStand.balance(payee).setScale(2))
    }

    /** Delivers a push as Google Play services hands it on: an intent to the manifest's messaging service. */
    private fun push(vararg fields: Pair<String, String>) {
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            putExtra("google.message_id", "m-" + Random.nextInt())
            fields.forEach { putExtra(it.first, it.second) }
        }
        Robolectric.buildService(DefaultFirebaseMessagingService::class.java, push).create().get().handleIntent(push)
    }

    /** The activity the notification titled [title] opens, built as Android would when it is tapped. */
    private fun openNotification(home: Activity, title: String): Activity {
        val manager = home.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var shown: android.app.Notification? = null
        await("the notification") {
            shown = shadowOf(manager).allNotifications.firstOrNull { it.extras.getString(android.app.Notification.EXTRA_TITLE) == title }
            shown != null
        }
        return AppHost.build(shadowOf(shown!!.contentIntent).savedIntent)
    }

    /**
     * A 1Link utility bill: the biller's reminder push opens the bill, which is paid from the wallet
     * with the MPIN. No push server runs here, so the test delivers the push.
     */
    @Test
    fun payA1LinkUtilityBillFromItsReminder() {
        val (payer, home) = homeWithWallet("20000")
        val mapId = PayStand.oneLinkBill(payer, "b2", "55501234")
        val due = PayStand.requestAmount(mapId)
        push("SUB_NOT_TYPE" to "BILLING_REMINDER_BILL_CREATION", "DATA_PAYMENT_INFO_MAP_ID" to mapId, "DATA_BOT_ID" to "b2",
            "title" to "Metro Water", "body" to "Your water bill is due")
        val bills = openNotification(home, "Metro Water")
        show(bills, 1)
        clickId(bills, R.id.btnPayBill)
        val pay = next(bills)
        show(pay, 2)
        clickId(pay, R.id.btnPay)
        enterMpin()
        show(next(pay), 3)
        assertEquals("PAID", PayStand.requestState(mapId))
        assertEquals(BigDecimal("20000").subtract(due).setScale(2), PayStand.balance(payer).setScale(2))
    }

    /**
     * A 1Link utility bill paid from a linked bank account: its reminder opens the bill, the account is
     * picked as the source, the MPIN, then the bank's OTP; 1Link's receipt shows. The account pays, the
     * wallet keeps its money. No push server runs here, so the test delivers the push.
     */
    @Test
    fun payA1LinkBillFromALinkedBankAccount() {
        val (payer, home) = homeWithWallet("20000")
        BackendStub.addAccount(payer, "1", "0012345678")
        val mapId = PayStand.oneLinkBill(payer, "b2", "55501234")
        push("SUB_NOT_TYPE" to "BILLING_REMINDER_BILL_CREATION", "DATA_PAYMENT_INFO_MAP_ID" to mapId, "DATA_BOT_ID" to "b2",
            "title" to "Metro Water", "body" to "Your water bill is due")
        val bills = openNotification(home, "Metro Water")
        clickId(bills, R.id.btnPayBill)
        val pay = next(bills)
        // The sources (the wallet first): a touch on the source lists them, the account is picked.
        val source = waitFor(pay, "the wallet as the source", byText("My Wallet"))
        AppHost.tap(source) { it.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0)) }
        var row = waitFor(pay, "the bank account", { it.id == R.id.textView && (it as TextView).text.endsWith("5678") })
        while (!row.isClickable) row = row.parent as View
        AppHost.tap(row)
        clickId(pay, R.id.btnPay)
        enterMpin()
        val otp = next(pay)
        val mobile = com.nortenix.stub.backend.ChatStand.mobile(payer)
        await("the bank's OTP") { BackendStub.lastOtp(mobile) != null }
        AppHost.type(otp, R.id.otpPinView, BackendStub.lastOtp(mobile)!!)
        click(otp, R.id.btnNext)
        val receipt = next(otp)
        show(receipt, 1)
        assertEquals("processing", AppHost.view<TextView>(receipt, R.id.txtReceiptStatus).text.toString())
        assertEquals("PAID", PayStand.requestState(mapId))
        assertEquals(BigDecimal("20000.00"), PayStand.balance(payer).setScale(2))
        assertTrue(PayStand.transactions(payer).any { it.contains("0012345678") })
    }

    /** Show my QR: the chat tab's menu opens Contacts, whose menu shows my QR and NorteNix ID. */
    @Test
    fun showMyQrFromTheContactsScreen() {
        val (id, home) = homeWithWallet()
        clickId(home, R.id.navigation_chats)
        await("the chat tab") {
            (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ConversationsFragment>()
                .any { it.isResumed && it.view != null }
        }
        AppHost.clickMenuItem(home, ConversationsFragment.MANAGE_CONTACTS)
        val contacts = next(home)
        assertEquals(ManageContactsActivity::class.java, contacts.javaClass)
        AppHost.clickMenuItem(contacts, ManageContactsActivity.SHOW_MY_QR)
        val myQr = next(contacts)
        await("my QR code") { AppHost.view<ImageView>(myQr, R.id.ivQRCode).drawable != null }
        show(myQr, 1)
        assertEquals(id, AppHost.view<TextView>(myQr, R.id.lblMyNorteNixId).text.toString())
    }

    /** How many visible views under [root] show [text]. */
    private fun count(root: View, text: String): Int =
        (if (root is TextView && root.visibility == View.VISIBLE && root.text?.toString()?.trim() == text) 1 else 0) +
            (if (root is ViewGroup && root.visibility == View.VISIBLE) (0 until root.childCount).sumOf { count(root.getChildAt(it), text) } else 0)
}
