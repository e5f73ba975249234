package com.nortenix.app.kotlin.bills

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.graphics.Rect
import android.widget.Spinner
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.click
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.stub.backend.BackendStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.google.gson.JsonParser
import java.time.Duration
import kotlin.random.Random
import com.nortenix.app.kotlin.AppHost.MPIN
import com.nortenix.app.kotlin.AppHost.byId
import com.nortenix.app.kotlin.AppHost.byText
import com.nortenix.app.kotlin.AppHost.clickId
import com.nortenix.app.kotlin.AppHost.clickText
import com.nortenix.app.kotlin.AppHost.enterMpin
import com.nortenix.app.kotlin.AppHost.typeId
import com.nortenix.app.kotlin.AppHost.waitFor
import com.nortenix.app.kotlin.AppTest
import com.nortenix.app.kotlin.AppHost.clickInDialog
import com.nortenix.app.kotlin.bank.fragment.BankOTPFragment
import com.nortenix.app.kotlin.bills.ui.fragment.AllBillsFragment
import com.nortenix.app.kotlin.bills.ui.fragment.BillSubscribeBottomSheet
import com.nortenix.app.kotlin.bills.ui.fragment.PaidBillsFragment
import com.nortenix.app.kotlin.bills.ui.fragment.UrgentBillsFragment
import com.nortenix.stub.backend.PayStand
import com.nortenix.stub.backend.ChatStand
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse

/** The bills and top-up jobs, each from Home the way a user goes, against the back-end stand-in. */
@Config(sdk = [35])
class BillJobsTest : AppTest() {

    companion object {
        /** Signs in a new user whose wallet holds [balance] with MPIN [MPIN]: Home. */
        fun homeWithWallet(balance: String = "20000"): Pair<String, Activity> {
            val id = "user" + Random.nextInt(100_000, 999_999)
            // The storage a payment screen asks for, as a user allows it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            val home = AppHost.home(id)
            BackendStub.addWallet(id, balance, MPIN)
            return id to home
        }
    }

    /** Home -> Bills -> Add new -> City Power -> consumer number: the bill's details, in Bills due. */
    private fun fetchBill(home: Activity): Activity {
        clickText(home, "Bills")
        val bills = next(home)
        click(bills, R.id.btnAddNew)
        clickText(bills, "City Power")
        typeId(bills, R.id.etConsumerNumber, "12345678")
        clickId(bills, R.id.btnNext)
        waitFor(bills, "the bill's details", byId(R.id.btnPayBill))
        return bills
    }

    private fun lastBill() = JsonParser.parseString(BackendStub.records("pr").last()).asJsonObject

    @Test
    fun addBillerFetchAndPayBill() {
        val (id, home) = homeWithWallet()
        val bills = fetchBill(home)
        clickId(bills, R.id.btnPayBill)
        val pay = next(bills)
        clickId(pay, R.id.btnPay)
        enterMpin()
        val success = next(pay)
        assertTrue(AppHost.screen(success).contains("Payment successful"))
        val bill = lastBill()
        assertEquals("PAID", bill["state"].asString)
        assertEquals(20000.0 - bill["amount"].asDouble, BackendStub.balance(id).toDouble(), 0.001)
    }

    /**
     * A bill paid from a linked bank account picked among the payment sources: the MPIN, then the bank's OTP
     * on its own screen, whose result the amount screen gets back (as Android hands it) and shows as paid.
     */
    @Test
    fun payABillFromALinkedBankAccount() {
        val (id, home) = homeWithWallet()
        BackendStub.addAccount(id, "1", "0012345678")
        val bills = fetchBill(home)
        clickId(bills, R.id.btnPayBill)
        val pay = next(bills)
        var row = waitFor(pay, "the bank account", { it.id == R.id.textView && (it as TextView).text.endsWith("5678") })
        while (!row.isClickable) row = row.parent as View
        AppHost.tap(row)
        clickId(pay, R.id.btnPay)
        enterMpin()
        val otp = next(pay)
        val mobile = ChatStand.mobile(id)
        await("the bank's OTP") { BackendStub.lastOtp(mobile) != null }
        typeId(otp, R.id.otpPinView, BackendStub.lastOtp(mobile)!!)
        clickId(otp, R.id.btnNext)
        await("the OTP screen done") { otp.isFinishing }
        shadowOf(pay).receiveResult(otp.intent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
        val success = next(pay)
        assertTrue(AppHost.screen(success).contains("Payment successful"))
        assertEquals("PAID", lastBill()["state"].asString)
        // The account paid; the wallet keeps its money.
        assertEquals("20000.00", BackendStub.balance(id))
    }

    @Test
    fun subscribeToBillerWithAlias() {
        val (_, home) = homeWithWallet()
        val bills = fetchBill(home)
        clickId(bills, R.id.btnSubscribe)
        typeId(bills, R.id.etAlias, "Home power")
        clickId(bills, R.id.btnSave)
        // Manage billers opens and lists the subscribed bill under its alias.
        waitFor(bills, "the alias in Manage billers", byText("Home power"))
        val bill = lastBill()
        assertTrue(bill["subscribed"].asBoolean)
        assertEquals("Home power", bill["billAlias"].asString)
    }

    /** Bill details -> Subscribe, then Back on the sheet: the sheet goes, and Subscribe opens it afresh. */
    @Test
    fun subscribeSheetClosedWithBack() {
        val (_, home) = homeWithWallet()
        val bills = fetchBill(home)
        fun sheets(fm: FragmentManager = (bills as FragmentActivity).supportFragmentManager): List<Fragment> =
            fm.fragments.flatMap { (if (it is BillSubscribeBottomSheet) listOf(it) else emptyList()) + sheets(it.childFragmentManager) }
        clickId(bills, R.id.btnSubscribe)
        AppHost.shownDialog()!!.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("the sheet's fragment after Back", 0, sheets().size)
        clickId(bills, R.id.btnSubscribe)
        assertEquals(1, sheets().size)
    }

    @Test
    fun downloadBillPdf() {
        val (_, home) = homeWithWallet()
        AppHost.pdfViewer(home)
        val bills = fetchBill(home)
        clickId(bills, R.id.btnViewBill)
        assertTrue(AppHost.openedFile(bills, "the downloaded bill opened").contains("City Power"))
    }

    /** The view of the bills tab [type] on the Bills screen. */
    private fun tab(bills: Activity, type: Class<out Fragment>): View {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all((bills as FragmentActivity).supportFragmentManager).first { type.isInstance(it) }.requireView()
    }

    /** Whether the tab [view] lists a bill of [biller] (its list laid out again, as the next frame would). */
    private fun lists(view: View, biller: String): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        AppHost.find(view) { it is RecyclerView }?.requestLayout()
        return AppHost.find(view, byText(biller)) != null
    }

    /** Bills: All lists every bill, Urgent the unpaid ones due within three days, Paid the paid ones. */
    @Test
    fun billsDueAllUrgentAndPaid() {
        val (id, home) = homeWithWallet()
        PayStand.bill(id, "b1", "11110001", dueInDays = 7)
        PayStand.bill(id, "b2", "22220002", dueInDays = 2)
        PayStand.bill(id, "b3", "33330003", dueInDays = 5, paid = true)
        clickText(home, "Bills")
        val bills = next(home)
        await("all three bills under All") { listOf("City Power", "Metro Water", "Gas Supply Co").all { lists(tab(bills, AllBillsFragment::class.java), it) } }
        clickText(bills, "Urgent")
        await("the urgent bill") { lists(tab(bills, UrgentBillsFragment::class.java), "Metro Water") }
        AppHost.show(bills, 1)
        assertFalse(lists(tab(bills, UrgentBillsFragment::class.java), "City Power"))
        assertFalse(lists(tab(bills, UrgentBillsFragment::class.java), "Gas Supply Co"))
        clickText(bills, "Paid")
        await("the paid bill") { lists(tab(bills, PaidBillsFragment::class.java), "Gas Supply Co") }
        assertFalse(lists(tab(bills, PaidBillsFragment::class.java), "Metro Water"))
    }

    /** Bills -> Manage billers: a subscribed bill's alias changed, then the bill unsubscribed. */
    @Test
    fun manageBillersAliasAndUnsubscribe() {
        val (id, home) = homeWithWallet()
        val bill = PayStand.bill(id, "b1", "11110001", dueInDays = 7, alias = "Office power")
        clickText(home, "Bills")
        val bills = next(home)
        clickId(bills, R.id.btnManageBillers)
        clickText(bills, "Office power")
        typeId(bills, R.id.etAlias, "Flat power")
        clickId(bills, R.id.btnSave)
        waitFor(bills, "the new alias in Manage billers", byText("Flat power"))
        assertEquals("Flat power", record(bill)["billAlias"].asString)
        clickText(bills, "Flat power")
        clickId(bills, R.id.btnUnsubscribe)
        clickInDialog(R.id.btnYes)
        await("the bill unsubscribed") { !record(bill)["subscribed"].asBoolean }
    }

    private fun View.isIn(ancestor: View): Boolean = parent === ancestor || (parent as? View)?.isIn(ancestor) == true

    private fun record(id: String) = BackendStub.records("pr").map { JsonParser.parseString(it).asJsonObject }.first { it["id"].asString == id }

    /** Mobile topup -> New mobile top up -> [kind], number 03001234567 with [operator]: the top-up screen. */
    private fun newTopUp(home: Activity, kind: String, operator: String): Activity {
        clickText(home, "Mobile topup")
        val topUp = next(home)
        clickText(topUp, "New mobile top up")
        clickText(topUp, kind)
        typeId(topUp, R.id.mobileNumber, "03001234567")
        val provider = waitFor(topUp, "the provider", byId(R.id.serviceProvider)) as Spinner
        AppHost.tap(provider) { provider.setSelection((0 until provider.count).first { provider.getItemAtPosition(it) == operator }) }
        return topUp
    }

    @Test
    fun mobileTopUp() {
        val (id, home) = homeWithWallet()
        val topUp = newTopUp(home, "Pre-Paid", "JAZZ")
        clickId(topUp, R.id.btnNext)
        clickId(topUp, R.id.btnSpecifyAmount)
        typeId(topUp, R.id.amountEditText, "500")
        clickId(topUp, R.id.nextButton)
        // the payment's confirmation, then the MPIN
        clickInDialog(R.id.btnNext)
        typeId(topUp, R.id.pinView, MPIN)
        clickText(topUp, "PAY")
        await("the top-up paid") { BackendStub.balance(id) == "19500.00" }
        val request = lastBill()
        assertEquals("TOPUP", request["type"].asString)
        assertEquals("PAID", request["state"].asString)
    }

    /** A valid number cleared at once: Next is off again, with no number left to top up. */
    @Test
    fun clearedTopUpNumberTurnsNextOff() {
        val (_, home) = homeWithWallet()
        val topUp = newTopUp(home, "Pre-Paid", "JAZZ")
        assertTrue(AppHost.view<View>(topUp, R.id.btnNext).isEnabled)
        typeId(topUp, R.id.mobileNumber, "")
        assertFalse(AppHost.view<View>(topUp, R.id.btnNext).isEnabled)
    }

    /** A top-up from a linked bank account, turned at its OTP step: the step still shows one OTP entry. */
    @Test
    fun topUpFromABankAccountTurnedAtItsOtp() {
        val (id, home) = homeWithWallet()
        BackendStub.addAccount(id, "1", "0012345678")
        val topUp = newTopUp(home, "Pre-Paid", "JAZZ")
        clickId(topUp, R.id.btnNext)
        clickId(topUp, R.id.btnSpecifyAmount)
        typeId(topUp, R.id.amountEditText, "500")
        // The sources drop down opens on its arrow.
        assertNotNull((waitFor(topUp, "the source", byId(R.id.sourceDropDownView)) as TextView).compoundDrawablesRelative[2])
        AppHost.tap(waitFor(topUp, "the source", byId(R.id.sourceDropDownView))) {
            it.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, it.width - (it as TextView).totalPaddingRight / 2f, it.height / 2f, 0))
        }
        var row = waitFor(topUp, "the bank account", { it.id == R.id.textView && (it as TextView).text.endsWith("5678") })
        while (!row.isClickable) row = row.parent as View
        AppHost.tap(row)
        clickId(topUp, R.id.nextButton)
        clickInDialog(R.id.btnNext)
        typeId(topUp, R.id.pinView, MPIN)
        clickText(topUp, "PAY")
        waitFor(topUp, "the OTP step", byId(R.id.otpPinView))
        val turned = AppHost.recreate(topUp) as FragmentActivity
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        waitFor(turned, "the OTP step", byId(R.id.otpPinView))
        assertEquals(1, all(turned.supportFragmentManager).count { it is BankOTPFragment })
    }

    /**
     * Mobile topup -> New -> Post-Paid, the number kept as a favourite under an alias: its bill is
     * fetched and paid in full, and the number shows among the saved ones.
     */
    @Test
    fun payPostpaidBillAndSaveTheNumber() {
        val (id, home) = homeWithWallet()
        val topUp = newTopUp(home, "Post-Paid", "ZONG")
        clickId(topUp, R.id.favouriteCheck)
        clickId(topUp, R.id.btnNext)
        typeId(topUp, R.id.aliasEditText, "Office phone")
        clickId(topUp, R.id.addAliasButton)
        val bill = JsonParser.parseString(BackendStub.callAs(id, BackendStub.BH + "topup/user/get-bill", """{"mobileNumber":"03001234567"}""")).asJsonObject
        clickId(topUp, R.id.nextButton)
        clickInDialog(R.id.btnNext)
        typeId(topUp, R.id.pinView, MPIN)
        clickText(topUp, "PAY BILL")
        await("the bill paid") { BackendStub.balance(id).toDouble() == 20000.0 - bill["amount"].asDouble }
        // Paid, the number is saved under its alias.
        val favourites = { BackendStub.callAs(id, BackendStub.BH + "topup/user/get-favorite-list", "{}") }
        await("the number saved") { favourites().contains("Office phone") }
        assertTrue(favourites().contains("03001234567"))
    }

    /** Mobile topup -> New -> Pre-Paid: a bundle of the provider bought, its price paid. */
    @Test
    fun buyATopUpBundle() {
        val (id, home) = homeWithWallet()
        val topUp = newTopUp(home, "Pre-Paid", "JAZZ")
        clickId(topUp, R.id.btnNext)
        // The provider's bundles (the pages beside them, of the other providers, are off the screen).
        var row = waitFor(topUp, "the weekly bundle") { byText("Weekly bundle")(it) && it.getGlobalVisibleRect(Rect()) }
        while (row.findViewById<View>(R.id.buyButton) == null) row = row.parent as View
        AppHost.tap(row.findViewById(R.id.buyButton))
        clickId(topUp, R.id.nextButton)
        clickInDialog(R.id.btnNext)
        typeId(topUp, R.id.pinView, MPIN)
        clickText(topUp, "PAY")
        await("the bundle paid") { BackendStub.balance(id) == "19850.00" }
        assertEquals("PAID", lastBill()["state"].asString)
    }

    /** Mobile topup: a saved number is listed under its alias and removed, confirmed. */
    @Test
    fun removeASavedTopUpNumber() {
        val (id, home) = homeWithWallet()
        val favourites = { BackendStub.callAs(id, BackendStub.BH + "topup/user/get-favorite-list", "{}") }
        BackendStub.callAs(id, BackendStub.BH + "topup/user/add-favorite",
            """{"mobileNumber":"03001234567","alias":"Mom","topupProvider":"JAZZ","topupPackage":"PREPAID","amount":"200"}""")
        clickText(home, "Mobile topup")
        val topUp = next(home)
        // The saved numbers are under their tab.
        clickText(topUp, "SAVED NUMBERS")
        val saved = waitFor(topUp, "the saved numbers", byId(R.id.rvFavourites))
        var row = waitFor(topUp, "the saved number") { byText("Mom")(it) && it.isIn(saved) }
        while (row.findViewById<View>(R.id.deleteBtn) == null) row = row.parent as View
        AppHost.tap(row.findViewById(R.id.deleteBtn))
        clickText(topUp, "REMOVE SAVED TOP-UP")
        await("the number removed") { !favourites().contains("Mom") }
    }
}
