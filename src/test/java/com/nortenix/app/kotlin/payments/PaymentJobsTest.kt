package com.nortenix.app.kotlin.payments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import androidx.fragment.app.FragmentActivity
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.home.fragment.DashboardHomeFragment
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.click
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.AppHost.show
import com.nortenix.stub.backend.PayStand
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import com.nortenix.app.kotlin.home.TestKeyStore
import com.nortenix.app.payment.ibft.IBFTOutActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.StorageManager
import co.weldania.core.types.ConnectionType
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyContactHandler
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.common.model.UIUser
import org.robolectric.Robolectric
import android.app.NotificationManager
import android.content.Context
import com.nortenix.app.kotlin.chat.notifications.fcm.DefaultFirebaseMessagingService
import android.widget.EditText
import android.widget.ImageView
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import com.nortenix.stub.backend.BackendStub
import java.math.BigDecimal
import java.time.Duration
import kotlin.random.Random

/** The payment jobs (QuickPay, pay a contact, QR, merchants, 1Link, IBFT), each from Home the way a user goes. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1800dp")
class PaymentJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppHost.backend()
        }

        const val MPIN = "123456"

        /** The views of the activity and of the dialogs showing over it (a bottom sheet, the MPIN dialog). */
        fun roots(activity: Activity): List<View> =
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }.reversed() + activity.window.decorView

        fun <T : View> anyView(activity: Activity, id: Int): T {
            var v: T? = null
            await("view ${activity.resources.getResourceEntryName(id)}") { v = roots(activity).firstNotNullOfOrNull { it.findViewById<T>(id) }; v != null }
            return v!!
        }

        /** Clicks [id] wherever it shows: the activity or a dialog over it. */
        fun tap(activity: Activity, id: Int) {
            anyView<View>(activity, id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        /**
         * Lays the lists out again: a list with a fixed size lays out rows it is handed on the next
         * animation frame, which Robolectric's paused clock doesn't reach by itself.
         */
        fun relayoutLists(root: View) {
            if (root is RecyclerView && root.isLayoutRequested.not()) root.requestLayout()
            if (root is ViewGroup) for (i in 0 until root.childCount) relayoutLists(root.getChildAt(i))
        }

        fun count(root: View, text: String): Int =
            (if (root is TextView && root.visibility == View.VISIBLE && root.text?.toString()?.trim() == text) 1 else 0) +
                (if (root is ViewGroup && root.visibility == View.VISIBLE) (0 until root.childCount).sumOf { count(root.getChildAt(it), text) } else 0)

        fun find(root: View, text: String): View? {
            if (root.visibility != View.VISIBLE) return null
            if (root is TextView && root.text?.toString()?.trim() == text) return root
            if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
            return null
        }

        /** The visible view showing [text], once it shows (on the activity or a dialog over it). */
        fun waitText(activity: Activity, text: String): View {
            var v: View? = null
            await("\"$text\" on ${activity.javaClass.simpleName}") {
                // Lets the clock run on to the next frame too: a list lays its new rows out there.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                roots(activity).forEach { relayoutLists(it) }
                v = roots(activity).firstNotNullOfOrNull { find(it, text) }
                v != null
            }
            return v!!
        }

        /** Clicks the nearest clickable view holding [text] (a tile, a list row, a button). */
        fun clickText(activity: Activity, text: String) {
            var c: View = waitText(activity, text)
            while (!c.hasOnClickListeners() && c.parent is View) c = c.parent as View
            c.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Signs in a new user whose wallet holds [balance] with MPIN 1234: its id and Home. */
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

    @Before
    fun keyStore() = TestKeyStore.install()

    @After
    fun stopApp() = stopKoin()

    /** The QuickPay hub: my QR and short code, and the search that finds another NorteNix user by ID. */
    @Test
    fun quickPayHubShowsMyCodeAndFindsAUser() {
        val (_, home) = homeWithWallet()
        val other = newUser("Sana", "100")
        clickText(home, "Quick Pay")
        val quick = next(home)
        await("my short code") { AppHost.view<TextView>(quick, R.id.lblQuickCode).text.replace(Regex("\\D"), "").length == 6 }
        assertTrue(AppHost.view<ImageView>(quick, R.id.ivQRCode).drawable != null)
        show(quick, 1)
        shadowOf(quick).clickMenuItem(R.id.menu_search)
        AppHost.type(quick, R.id.edtSearch, other)
        clickText(quick, "$other@walletapp")
        show(quick, 2)
    }

    /**
     * Send money wallet to wallet: scan the other user's QR from QuickPay, amount, message, MPIN; the money
     * leaves one wallet and reaches the other. The camera's capture screen can't decode under Robolectric:
     * its answer (zxing's SCAN_RESULT) is handed back as that screen would.
     */
    @Test
    fun payAUserByTheirQrWalletToWallet() {
        val (payer, home) = homeWithWallet("5000")
        val payee = newUser("Sana", "100")
        clickText(home, "Quick Pay")
        val quick = next(home)
        click(quick, R.id.btnScanQR)
        val scan = scanned(next(quick), consumerQr(PayStand.barCode(payee)))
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
        anyView<EditText>(message, R.id.pinView).setText(MPIN)
        tap(message, R.id.btnOK)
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

    /** The consumer QR the app shows for a user bar code (the layout QRRepository reads). */
    private fun consumerQr(token: String): String {
        val payload = "8505CPV01" + "61" + "%02d".format(26 + token.length) + "4F08NORTENIX" + "9F080201" + "9F19" + "%02d".format(token.length) + token
        return java.util.Base64.getEncoder().encodeToString(payload.toByteArray())
    }

    /** The scan screen gets the camera capture's answer for [code]. */
    private fun scanned(scan: Activity, code: String): Activity {
        val capture = shadowOf(scan).nextStartedActivityForResult
        shadowOf(scan).nextStartedActivity
        shadowOf(scan).receiveResult(capture.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", code))
        shadowOf(Looper.getMainLooper()).idle()
        return scan
    }

    private fun tlv(tag: String, value: String) = tag + "%02d".format(value.length) + value

    /**
     * Scan to pay from QuickPay: a shop's EMVCo QR with an amount becomes its payment request, which is
     * approved with the MPIN. The camera's capture screen can't decode under Robolectric: its answer
     * (zxing's SCAN_RESULT) is handed back as that screen would.
     */
    @Test
    fun scanMerchantQrAndPayItsRequest() {
        val (payer, home) = homeWithWallet("5000")
        clickText(home, "Quick Pay")
        val quick = next(home)
        click(quick, R.id.btnScanQR)
        val qr = tlv("00", "01") + tlv("01", "12") + tlv("26", tlv("00", "PK.NORTENIX") + tlv("02", "b9")) +
            tlv("53", "586") + tlv("54", "250.50") + tlv("59", "Corner Store") + tlv("62", tlv("01", "INV9") + tlv("07", "T1")) + tlv("63", "AB12")
        val verify = next(scanned(next(quick), qr))
        show(verify, 1)
        click(verify, R.id.btnApprove)
        anyView<EditText>(verify, R.id.pinView).setText(MPIN)
        tap(verify, R.id.btnOK)
        await("the paid message") { AppHost.screen(verify).contains(verify.getString(R.string.message_payment_request_paid)) }
        show(verify, 2)
        assertEquals(BigDecimal("4749.50"), PayStand.balance(payer).setScale(2))
    }

    /**
     * Pay a merchant directly: a shop's EMVCo QR with a currency and no amount opens the merchant's
     * direct pay screen (its bot profile), where the user enters the amount and approves with the MPIN.
     * The camera's capture screen can't decode under Robolectric: its answer is handed back as it would.
     */
    @Test
    fun payAMerchantDirectlyFromItsQr() {
        val (payer, home) = homeWithWallet("5000")
        clickText(home, "Quick Pay")
        val quick = next(home)
        click(quick, R.id.btnScanQR)
        val qr = tlv("00", "01") + tlv("01", "11") + tlv("26", tlv("00", "PK.NORTENIX") + tlv("02", "b6")) +
            tlv("53", "586") + tlv("59", "Sports Club") + tlv("63", "AB12")
        val scan = scanned(next(quick), qr)
        val pay = next(scan)
        // The screen reads the wallet, which asks for the MPIN first (no payment session yet).
        anyView<EditText>(pay, R.id.pinView).setText(MPIN)
        tap(pay, R.id.btnOK)
        waitText(pay, "Sports Club")
        await("the amount screen") { AppHost.type(pay, R.id.amountEditText, "120"); AppHost.view<View>(pay, R.id.nextButton).isEnabled }
        click(pay, R.id.nextButton)
        anyView<EditText>(pay, R.id.pinView).setText(MPIN)
        show(pay, 1)
        tap(pay, R.id.btnOK)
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
        var item = waitText(category, "City Power")
        show(category, 1)
        while (item.findViewById<View>(R.id.btnFollow) == null) item = item.parent as View
        item.findViewById<View>(R.id.btnFollow).performClick()
        await("the merchant followed") { PayStand.followed(payer).isNotEmpty() }
        waitText(category, category.getString(R.string.merchant_following))
        show(category, 2)
        // The list's next page (page 1 after page 0) adds no merchant a second time.
        assertEquals(1, count(category.window.decorView, "City Power"))
    }

    /**
     * IBFT to a bank account with a new beneficiary. The screen that opens IBFT (a withdraw source, in
     * the first commit's native code) shows no such entry, so the test opens IBFTOutActivity from Home
     * as that launcher did.
     */
    @Test
    fun ibftToANewBeneficiary() {
        val (payer, home) = homeWithWallet("5000")
        home.startActivity(Intent(home, IBFTOutActivity::class.java))
        val ibft = next(home)
        clickText(ibft, "Alpha Bank")
        AppHost.type(ibft, R.id.accountNumber, "0123456789")
        AppHost.type(ibft, R.id.amountEditText, "300")
        click(ibft, R.id.saveBeneficiary)
        AppHost.type(ibft, R.id.nickName, "Brother")
        click(ibft, R.id.purposeDropdown)
        clickText(ibft, "Family support")
        show(ibft, 1)
        tap(ibft, R.id.btnNext)
        show(ibft, 2)
        tap(ibft, R.id.btnNext)
        anyView<EditText>(ibft, R.id.pinView).setText(MPIN)
        tap(ibft, R.id.btnOK)
        val done = next(ibft)
        show(done, 3)
        // The amount and the Rs. 10 fee the confirmation showed; the beneficiary is kept under its nickname.
        assertEquals(BigDecimal("4690.00"), PayStand.balance(payer).setScale(2))
        assertTrue(PayStand.transactions(payer).any { it.contains("0123456789") })
        assertTrue(PayStand.beneficiaries(payer).any { it.contains("Brother") })
    }

    /**
     * Saved IBFT beneficiaries: search them, edit one's nickname and remove another, from the list
     * that "See more" opens. IBFTOutActivity is opened from Home as in ibftToANewBeneficiary.
     */
    @Test
    fun searchEditAndRemoveIbftBeneficiaries() {
        val (payer, home) = homeWithWallet("5000")
        PayStand.beneficiary(payer, "Brother", "0123456789")
        PayStand.beneficiary(payer, "Sister", "0987654321")
        home.startActivity(Intent(home, IBFTOutActivity::class.java))
        val ibft = next(home)
        waitText(ibft, "Sister")
        var header = waitText(ibft, "SAVED BENEFICIARIES")
        while (header.findViewById<View>(R.id.seeMore) == null) header = header.parent as View
        header.findViewById<View>(R.id.seeMore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(ibft).clickMenuItem(R.id.menu_search)
        AppHost.type(ibft, R.id.edtSearch, "bro")
        await("the search's result") { waitText(ibft, "Brother"); count(ibft.window.decorView, "Sister") == 0 }
        show(ibft, 1)
        rowAction(ibft, "Brother", R.id.edit)
        AppHost.type(ibft, R.id.nickName, "Big Brother")
        tap(ibft, R.id.btnSave)
        await("the nickname saved") { PayStand.beneficiaries(payer).any { it.contains("Big Brother") } }
        tap(ibft, android.R.id.button1)
        // Back on the search's list, which shows the new nickname, once (its next page adds no row twice).
        waitText(ibft, "Big Brother")
        show(ibft, 2)
        assertEquals(1, count(ibft.window.decorView, "Big Brother"))
        ibft.onBackPressed()
        rowAction(ibft, "Sister", R.id.delete)
        tap(ibft, android.R.id.button1)
        await("the beneficiary removed") { PayStand.beneficiaries(payer).none { it.contains("Sister") } }
        assertEquals(1, PayStand.beneficiaries(payer).size)
        show(ibft, 3)
    }

    /** Picks [action] from the menu of the beneficiary row showing [name]. */
    private fun rowAction(activity: Activity, name: String, action: Int) {
        var row = waitText(activity, name)
        while (row.findViewById<View>(R.id.btnAction) == null) row = row.parent as View
        row.findViewById<View>(R.id.btnAction).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(action))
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
        anyView<EditText>(verify, R.id.pinView).setText(MPIN)
        tap(verify, R.id.btnOK)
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
        anyView<EditText>(message, R.id.pinView).setText(MPIN)
        tap(message, R.id.btnOK)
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
        tap(bills, R.id.btnPayBill)
        val pay = next(bills)
        show(pay, 2)
        tap(pay, R.id.btnPay)
        anyView<EditText>(pay, R.id.pinView).setText(MPIN)
        tap(pay, R.id.btnOK)
        show(next(pay), 3)
        assertEquals("PAID", PayStand.requestState(mapId))
        assertEquals(BigDecimal("20000").subtract(due).setScale(2), PayStand.balance(payer).setScale(2))
    }
}
