package com.nortenix.app.kotlin.cards

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import org.robolectric.shadows.ShadowInstrumentation
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.datepicker.MaterialDatePicker
import com.nortenix.debitcard.adapter.DebitCardsViewPagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.nortenix.app.kotlin.chat.notifications.fcm.DefaultFirebaseMessagingService
import com.nortenix.common.fragment.CommonWebViewFragment
import org.robolectric.Robolectric
import android.view.View
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.click
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.AppHost.screen
import com.nortenix.app.kotlin.AppHost.view
import com.nortenix.stub.backend.BackendStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import kotlin.random.Random
import com.nortenix.app.kotlin.AppHost.clickText
import com.nortenix.app.kotlin.AppHost.enterMpin
import com.nortenix.app.kotlin.AppTest

/**
 * The debit-card jobs, each from Home's Cards tab the way a user goes, against the back-end stand-in.
 * The user has a wallet (and the cards a test adds) in the back end before signing in.
 */
class CardJobsTest : AppTest() {

    companion object {
        /** Home's Cards tab (its bottom bar's Cards tapped) for [id], who has a wallet and the cards [setup] adds. */
        fun cardsTab(id: String, setup: () -> Unit = {}): Activity {
            val home = AppHost.walletHome(id, before = setup)
            AppHost.clickId(home, R.id.navigation_cards)
            return home
        }
    }

    private val id = "card" + Random.nextInt(100_000, 999_999)

    private fun card(field: String): String =
        Regex("\"$field\":\"?([^\",}]*)").find(BackendStub.cards(id))?.groupValues?.get(1).orEmpty()

    @Test
    fun viewMyCards() {
        val home = cardsTab(id) { BackendStub.addCard(id, "VISA_VIRTUAL", "ACTIVE") }
        val last4 = card("cardnumberlastdigits")
        await("the card") { screen(home).contains(last4) }
    }

    @Test
    fun freezeCard() {
        val home = cardsTab(id) { BackendStub.addCard(id, "VISA_VIRTUAL", "ACTIVE") }
        await("the card's actions") { home.findViewById<android.view.View>(R.id.lytFreeze)?.isShown == true }
        click(home, R.id.lytFreeze)
        await("the card frozen") { card("cardstatus") == "CARD_DISABLED" }
    }

    /** A frozen card's page is updated in place: the cards aren't loaded and laid out again. */
    @Test
    fun freezeUpdatesTheCardsPage() {
        val home = cardsTab(id) { BackendStub.addCard(id, "VISA_VIRTUAL", "ACTIVE") }
        await("the card's actions") { home.findViewById<android.view.View>(R.id.lytFreeze)?.isShown == true }
        val page = (view<ViewPager2>(home, R.id.viewPagerCards).adapter as DebitCardsViewPagerAdapter).listFragments[0]
        click(home, R.id.lytFreeze)
        await("the card's page frozen") { page.currentlySelectedCard?.cardstatus == "CARD_DISABLED" }
        AppHost.waitFor(home, "the frozen card's Unfreeze", AppHost.byId(R.id.lytUnfreeze))
    }

    @Test
    fun onlinePaymentsOff() {
        val home = cardsTab(id) { BackendStub.addCard(id, "VISA_VIRTUAL", "ACTIVE") }
        await("the card's controls") { home.findViewById<android.view.View>(R.id.switchOnlinePayments)?.isShown == true }
        click(home, R.id.switchOnlinePayments)
        await("online payments off") { card("isOnlineEnabled") == "false" }
    }

    @Test
    fun cardTransactions() {
        val home = cardsTab(id) { BackendStub.addCard(id, "PAYPAK_PHYSICAL", "ACTIVE") }
        await("the card's actions") { home.findViewById<android.view.View>(R.id.lytCardTransactions)?.isShown == true }
        click(home, R.id.lytCardTransactions)
        val transactions = next(home)
        await("the card's transactions") { transactions.findViewById<android.view.View>(R.id.transactionHistoryFragment)?.isShown == true }
        assertTrue(screen(transactions).contains(card("cardnumberlastdigits")))
    }

    /**
     * A card with no transactions, whose list the back end answers without records: once its first
     * page is read, the progress dialog goes.
     */
    @Test
    fun aCardWithNoTransactionsStopsLoading() {
        val home = cardsTab(id) { BackendStub.addCard(id, "PAYPAK_PHYSICAL", "ACTIVE") }
        AppHost.clickId(home, R.id.lytCardTransactions)
        next(home)
        // The first page is read off the main thread; give it time, then take in what it posted.
        AppHost.settle()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, AppHost.shownDialog())
    }

    /**
     * The process ends while the from-date picker is open, and Android restores the screen from its
     * saved, parcelled state: the picker shows again.
     */
    @Test
    fun fromDatePickerSurvivesARestore() {
        val home = cardsTab(id) { BackendStub.addCard(id, "PAYPAK_PHYSICAL", "ACTIVE") }
        AppHost.clickId(home, R.id.lytCardTransactions)
        val transactions = next(home)
        AppHost.clickId(transactions, R.id.txtFromDate)
        val state = Bundle()
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(transactions, state)
        // Android keeps the saved state parcelled while the process is gone.
        val parcel = Parcel.obtain().apply { writeBundle(state); setDataPosition(0) }
        val saved = parcel.readBundle(transactions.classLoader)
        parcel.recycle()
        val controller = Robolectric.buildActivity(transactions.javaClass, transactions.intent).setup(saved)
        assertTrue(all((controller.get() as FragmentActivity).supportFragmentManager).any { it is MaterialDatePicker<*> })
        controller.pause().stop().destroy()
    }

    /** The fragments under [manager], theirs included. */
    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun monthlyLimit() {
        val home = cardsTab(id) { BackendStub.addCard(id, "PAYPAK_PHYSICAL", "ACTIVE") }
        await("the card's actions") { home.findViewById<android.view.View>(R.id.lytEditLimit)?.isShown == true }
        click(home, R.id.lytEditLimit)
        val limits = next(home)
        await("the monthly limit") { limits.findViewById<android.view.View>(R.id.amountEditText)?.isShown == true }
        AppHost.type(limits, R.id.amountEditText, "50000")
        click(limits, R.id.btnSetLimit)
        await("the limit set") { BackendStub.cards(id).contains("\"amount\":\"50000.0\"") }
    }

    /** A monthly limit above the maximum is refused on the screen: the card's limits stay as they were. */
    @Test
    fun monthlyLimitAboveTheMaximumIsRefused() {
        val home = cardsTab(id) { BackendStub.addCard(id, "PAYPAK_PHYSICAL", "ACTIVE") }
        AppHost.clickId(home, R.id.lytEditLimit)
        val limits = next(home)
        AppHost.typeId(limits, R.id.amountEditText, "600000")
        click(limits, R.id.btnSetLimit)
        assertTrue(view<TextView>(limits, R.id.txtLimitError).text.startsWith("The monthly limit can be at most Rs. 500,000"))
        assertFalse(BackendStub.cards(id).contains("600000"))
    }

    @Test
    fun orderCard() {
        val home = cardsTab(id)
        AppHost.clickId(home, R.id.btnAddCard)
        AppHost.clickId(home, R.id.btnOrder)
        AppHost.clickInDialog(R.id.btnNext)
        enterMpin()
        await("the card ordered") { card("cardtype").isNotEmpty() }
    }

    /** A frozen card of [type] on the Cards tab: its [action] with the MPIN, until the card's status is [status]. */
    private fun onFrozenCard(type: String, action: Int, status: String) {
        val home = cardsTab(id) { BackendStub.addCard(id, type, "CARD_DISABLED") }
        await("the frozen card's actions") { home.findViewById<android.view.View>(action)?.isShown == true }
        click(home, action)
        enterMpin()
        await("the card's status $status") { card("cardstatus") == status }
    }

    @Test
    fun reportFrozenCardLost() = onFrozenCard("PAYPAK_PHYSICAL", R.id.lytReport, "PERMANENT_CARD_BLOCK")

    @Test
    fun unfreezeWithMpin() = onFrozenCard("VISA_VIRTUAL", R.id.lytUnfreeze, "ACTIVE")

    @Test
    fun approveCardPaymentFromNotification() {
        val home = AppHost.walletHome(id) { BackendStub.addCard(id, "VISA_VIRTUAL", "ACTIVE") }
        // An online shop asks to confirm a card payment: the back end notifies the user (the push
        // itself can't reach Robolectric; the notification centre lists it as well).
        val url = URL(System.getProperty("nortenix.backend.url") + "stub/card-challenge?nortenixId=$id&amount=750&merchant=Book%20Shop")
        (url.openConnection() as HttpURLConnection).run { requestMethod = "POST"; doOutput = true; outputStream.close(); assertEquals(200, responseCode) }
        // The toolbar's bell.
        AppHost.tap(AppHost.waitFor(home, "the notification bell", AppHost.byId(R.id.imgBellIcon)).parent as View)
        val centre = next(home)
        clickText(centre, "Approve card payment")
        val verify = next(centre)
        click(verify, R.id.btnApprove)
        await("the payment approved") { BackendStub.records("challenge").any { it.contains("ACCEPTED") } }
    }

    /** A physical card on its way: its status row opens the courier's tracking page for its tracking id. */
    @Test
    fun trackMyCardsDelivery() {
        val home = cardsTab(id) { BackendStub.addCard(id, "PAYPAK_PHYSICAL", "FRESH_CARD"); BackendStub.dispatchCards(id) }
        AppHost.waitFor(home, "the card on its way", AppHost.byText("Your card is on its way"))
        AppHost.clickId(home, R.id.lytCardStatus)
        val tracking = next(home) as FragmentActivity
        await("the courier's page") {
            pages(tracking.supportFragmentManager).any { it.arguments?.getString("extra_post_data")?.endsWith("trackingId=" + card("trackingId")) == true }
        }
    }

    /** The web pages (CommonWebViewFragment) among the fragments under [manager]. */
    private fun pages(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { (if (it is CommonWebViewFragment) listOf(it) else emptyList()) + pages(it.childFragmentManager) }

    /**
     * A Visa payment that needs the user's say (a VCAS step-up) reaches the app by push: its
     * notification opens the payment, which the user declines. No push server runs here, so the
     * test delivers the push as Google Play services hands it on.
     */
    @Test
    fun declineACardPaymentFromItsPush() {
        val home = AppHost.walletHome(id) { BackendStub.addCard(id, "VISA_VIRTUAL", "ACTIVE") }
        val challenge = Regex("\"id\":\"([^\"]+)").find(BackendStub.callAs(id, "/stub/card-challenge", """{"nortenixId":"$id","amount":"750","merchant":"Book Shop"}"""))!!.groupValues[1]
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            putExtra("google.message_id", "m-$challenge")
            mapOf("SUB_NOT_TYPE" to "VCAS_INITIATE_ACTION", "title" to "Verify card payment", "body" to "Rs. 750 at Book Shop",
                "DATA_VCAS_STEP_UP_IDNT" to challenge, "DATA_VCAS_MERCHANT_NAME" to "Book Shop", "DATA_VCAS_AMOUNT_TRANSACTION" to "750.00",
                "DATA_VCAS_TRANSACTION_CURRENCY" to "PKR", "DATA_TRANSACTION_TIMEOUT_COUNTER" to "120", "MSG_TIME" to System.currentTimeMillis().toString()
            ).forEach { (k, v) -> putExtra(k, v) }
        }
        Robolectric.buildService(DefaultFirebaseMessagingService::class.java, push).create().get().handleIntent(push)
        val manager = home.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var shown: Notification? = null
        await("the notification") {
            shown = shadowOf(manager).allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == "Verify card payment" }
            shown != null
        }
        val verify = AppHost.build(shadowOf(shown!!.contentIntent).savedIntent)
        AppHost.clickId(verify, R.id.btnDecline)
        await("the payment declined") { BackendStub.records("challenge").any { it.contains(challenge) && it.contains("DECLINED") } }
    }

    /**
     * Settings' Emergency Actions lists each card with its Disable action. (Disabling asks first, in
     * EmergencyDebitCardDisabledDialog, whose layout a hidden StringLookup value picks: it stops there.)
     */
    @Test
    fun emergencyActionsListMyCards() {
        val home = AppHost.walletHome(id) { BackendStub.addCard(id, "VISA_VIRTUAL", "ACTIVE") }
        // The drawer, opened from the toolbar: Settings.
        AppHost.openDrawer(home)
        clickText(home, "Settings")
        val settings = next(home)
        clickText(settings, "Emergency Actions")
        val emergency = next(settings)
        val row = AppHost.waitFor(emergency, "the card's row") { it is TextView && it.text.endsWith(card("cardnumberlastdigits")) }
        assertTrue((row.parent as View).findViewById<View>(R.id.btnAction).isEnabled)
    }

    /** The new card PIN goes on only with exactly four digits. */
    @Test
    fun cardPinNeedsFourDigits() {
        val home = cardsTab(id) { BackendStub.addCard(id, "PAYPAK_PHYSICAL", "ACTIVE") }
        await("the card's actions") { home.findViewById<android.view.View>(R.id.lytCardPin)?.isShown == true }
        click(home, R.id.lytCardPin)
        val manage = next(home)
        await("the new PIN") { manage.findViewById<android.view.View>(R.id.pinView) != null }
        AppHost.type(manage, R.id.pinView, "123")
        assertFalse(view<android.view.View>(manage, R.id.btnNext).isEnabled)
        AppHost.type(manage, R.id.pinView, "1234")
        assertTrue(view<android.view.View>(manage, R.id.btnNext).isEnabled)
    }
}
