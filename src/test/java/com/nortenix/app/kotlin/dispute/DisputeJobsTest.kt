package com.nortenix.app.kotlin.dispute

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.nortenix.app.kotlin.chat.notifications.fcm.DefaultFirebaseMessagingService
import org.robolectric.Robolectric
import android.view.View
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.click
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.AppHost.screen
import com.nortenix.app.kotlin.AppHost.type
import com.nortenix.app.kotlin.AppHost.view
import com.nortenix.stub.backend.BackendStub
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.dispute.ui.main.items.TicketItem
import com.xwray.groupie.GroupAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.random.Random
import com.nortenix.app.kotlin.AppHost.clickText
import com.nortenix.app.kotlin.AppHost.enterMpin
import com.nortenix.app.kotlin.AppHost.MPIN
import com.nortenix.app.kotlin.home.WalletJobsTest
import com.nortenix.app.kotlin.AppTest
import com.nortenix.app.kotlin.camera.CameraDevice
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/** The dispute jobs, from Home's drawer (Dispute resolution, shown once payments are enabled on this device). */
class DisputeJobsTest : AppTest() {

    private val id = "disp" + Random.nextInt(100_000, 999_999)

    /**
     * Home for a signed-in user whose wallet awaits its MPIN: the MPIN created on this device enables payments
     * here, and Home (opened again by its Done) shows Dispute resolution in the drawer; My Money (with the MPIN)
     * reads the wallet the dispute screens need; back on Home, the drawer and its Dispute resolution.
     */
    private fun disputes(before: () -> Unit = {}): Activity {
        // The storage and camera permissions a user grants when asked (for evidence).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val first = AppHost.walletHome(id, mpin = null) { BackendStub.setWalletState(id, "PENDING_PIN_BLOCK", null, null); before() }
        val done = WalletJobsTest.createMpin(first, id, MPIN)
        AppHost.clickId(done, R.id.btnDone)
        val home = next(done)
        AppHost.clickId(home, R.id.btnWgtMyMoney)
        enterMpin()
        next(home).finish()
        AppHost.openDrawer(home)
        clickText(home, "Dispute resolution")
        return next(home)
    }

    /**
     * Raises an "other" dispute from the dispute list as a user does: reason, date, amount, what happened,
     * a picture taken with the camera as evidence (shown when tapped in the summary), submit.
     */
    private fun raiseOther(main: Activity, what: String): Activity {
        click(main, R.id.btnNewDispute)
        val raise = next(main)
        clickText(raise, "Other")
        // Details: the transaction's date (today, from the picker) and amount.
        click(raise, R.id.etTransactionDate)
        clickText(raise, "OK")
        type(raise, R.id.etAmount, "1,250")
        click(raise, R.id.btnNext)
        // What happened, and the evidence: Upload, Camera, a picture taken and confirmed.
        await("the details step") { raise.findViewById<View>(R.id.tvDescriptionValue)?.isShown == true }
        type(raise, R.id.tvDescriptionValue, what)
        click(raise, R.id.btnUpload)
        AppHost.clickId(raise, R.id.lytCamera)
        val camera = next(raise)
        CameraDevice.shoot(camera)
        shadowOf(raise).receiveResult(camera.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        click(raise, R.id.btnNext)
        await("the summary") { raise.findViewById<View>(R.id.btnSubmit)?.isShown == true }
        // The picture, tapped in the summary, shows full screen.
        clickText(raise, "File_1")
        val viewer = next(raise)
        AppHost.waitFor(viewer, "the picture") { it is SubsamplingScaleImageView && it.hasImage() }
        click(raise, R.id.btnSubmit)
        return raise
    }

    @Test
    fun raiseOtherDispute() {
        val raise = raiseOther(disputes(), "Charged twice for one order")
        // Filed with the picture (the back end keeps it under an id ending in its name).
        await("the ticket filed") { BackendStub.records("dispute").any { it.contains("Charged twice for one order") && Regex("IMG_\\d+\\.jpg").containsMatchIn(it) } }
        await("the ticket's number shown") { AppHost.screen(raise).contains("DSP-") }
    }

    /** An "other" dispute goes on only with a date and an amount. */
    @Test
    fun otherDisputeNeedsAnAmount() {
        val main = disputes()
        click(main, R.id.btnNewDispute)
        val raise = next(main)
        clickText(raise, "Other")
        click(raise, R.id.etTransactionDate)
        clickText(raise, "OK")
        type(raise, R.id.etAmount, "")
        assertFalse(view<View>(raise, R.id.btnNext).isEnabled)
        type(raise, R.id.etAmount, "250")
        assertTrue(view<View>(raise, R.id.btnNext).isEnabled)
    }

    /** A physical card ordered but not received: the card's order is shown, then what happened, submit. */
    @Test
    fun raiseACardNotReceivedDispute() {
        val main = disputes {
            // The card was ordered to the user's address.
            BackendStub.callAs(id, BackendStub.MW + "consumer/user/address", """{"subAction":"addAddress","address":"House 12, Street 4, Lahore","markRegistered":true}""")
            BackendStub.addCard(id, "PAYPAK_PHYSICAL", "FRESH_CARD")
        }
        click(main, R.id.btnNewDispute)
        val raise = next(main)
        clickText(raise, "Debit card")
        val trackingId = Regex("\"trackingId\":\"([^\"]+)").find(BackendStub.cards(id))!!.groupValues[1]
        AppHost.waitFor(raise, "the card's order", AppHost.byText(trackingId))
        AppHost.clickId(raise, R.id.btnNext)
        AppHost.typeId(raise, R.id.tvDescriptionValue, "The card never arrived")
        click(raise, R.id.btnNext)
        AppHost.clickId(raise, R.id.btnSubmit)
        await("the ticket filed") { BackendStub.records("dispute").any { it.contains("The card never arrived") && it.contains(trackingId) } }
    }

    /** A ticket the user filed (a card not received), as the app files it; its code. */
    private fun fileCardDispute(): String =
        Regex("DSP-\\d+").find(BackendStub.callAs(id, BackendStub.MW + "dispute/user/generate-dispute-ticket/v1",
            """{"disputeType":"DebitCardDispute","serviceCategoryId":1,"serviceSubCategoryId":20,"description":"Card not received","cardScheme":"PAYPAK_PHYSICAL","cardLastDigits":"4321"}"""))!!.value

    /** The dispute desk puts a ticket on hold: its push opens the ticket, which asks the user for more. */
    @Test
    fun aDisputePushOpensTheTicket() {
        val home = AppHost.walletHome(id)
        val code = fileCardDispute()
        BackendStub.holdDispute(code, "Please send the courier's receipt")
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            putExtra("google.message_id", "m-$code")
            putExtra("SUB_NOT_TYPE", "DISPUTE_ON_HOLD")
            putExtra("title", "Dispute $code on hold")
            putExtra("body", "Please send the courier's receipt")
            putExtra("DATA_CONSUMER_DISPUTE_ID", code)
        }
        Robolectric.buildService(DefaultFirebaseMessagingService::class.java, push).create().get().handleIntent(push)
        val manager = home.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var shown: Notification? = null
        await("the notification") {
            shown = shadowOf(manager).allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == "Dispute $code on hold" }
            shown != null
        }
        val details = AppHost.build(shadowOf(shown!!.contentIntent).savedIntent)
        AppHost.waitFor(details, "the ticket's code", AppHost.byText(code))
        AppHost.waitFor(details, "Update", AppHost.byId(R.id.btnUpdateDispute))
    }

    /**
     * A transaction ticket at the foot of a long list (the oldest; tickets list newest first): the user scrolls
     * down to it, its row reads the ticket's transaction, and straight back up before that answer comes. The
     * rows then showing are card tickets', each with its own type.
     */
    @Test
    fun ticketRowsKeepTheirTypeAfterAQuickScroll() {
        val main = disputes {
            val load = BackendStub.addLoad(id, "Alpha Bank", "2000")
            BackendStub.callAs(id, BackendStub.MW + "dispute/user/generate-dispute-ticket/v1",
                """{"disputeType":"TransactionDispute","serviceCategoryId":1,"serviceSubCategoryId":10,"description":"Load not received","amount":"2000","nortenixTransactionId":"$load"}""")
            repeat(9) { Thread.sleep(2); fileCardDispute() }
        }
        val list = AppHost.waitFor(main, "the tickets", AppHost.byText("NorteNix PayPak")).parent.parent as RecyclerView
        list.scrollBy(0, 10_000)
        list.scrollBy(0, -10_000)
        val transactionTicket = (list.adapter as GroupAdapter<*>).getItem(9) as TicketItem
        await("the ticket's transaction read") { transactionTicket.ticket.transactionMainModel != null }
        val types = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txtDisputeType).text.toString() }
        assertEquals(List(list.childCount) { "NorteNix PayPak" }, types)
    }

    /** A ticket on hold, from the dispute list: its details, then Update with what the desk asked for. */
    @Test
    fun updateADisputeOnHold() {
        val main = disputes { fileCardDispute() }
        val code = Regex("DSP-\\d+").find(BackendStub.records("dispute").first { it.contains("\"_owner\":\"$id\"") })!!.value
        BackendStub.holdDispute(code, "Please send the courier's receipt")
        clickText(main, "NorteNix PayPak")
        val details = next(main)
        // The Update button shows before the ticket is read; it acts once the ticket's rows (its code) show.
        AppHost.waitFor(details, "the ticket's details", AppHost.byText(code))
        AppHost.clickId(details, R.id.btnUpdateDispute)
        AppHost.typeId(details, R.id.tvDescriptionValue, "Receipt number 77812")
        click(details, R.id.btnNext)
        await("the ticket updated") { BackendStub.records("dispute").any { it.contains(code) && it.contains("Receipt number 77812") && it.contains("IN_PROGRESS") } }
    }

    /** A load by bank transfer that never arrived: the linked account, the date, amount and bank reference, what happened. */
    @Test
    fun raiseAFailedLoadDispute() {
        val main = disputes { BackendStub.addAccount(id, "1", "0012345678") }
        click(main, R.id.btnNewDispute)
        val raise = next(main)
        clickText(raise, "Wallet load by bank transfer")
        var account = AppHost.waitFor(raise, "the linked account", AppHost.byId(R.id.txtMaskedAccountNumber))
        while (!account.isClickable) account = account.parent as View
        AppHost.tap(account)
        AppHost.clickId(raise, R.id.etTransactionDate)
        clickText(raise, "OK")
        type(raise, R.id.etAmount, "2,000")
        type(raise, R.id.etBankTransactionID, "FT2612190042")
        describeAndSubmit(raise, "My transfer did not reach the wallet", "FT2612190042")
    }

    /** Next, what happened, Next, Submit: the ticket reaches the back end with [what] and [reference]. */
    private fun describeAndSubmit(raise: Activity, what: String, reference: String) {
        click(raise, R.id.btnNext)
        AppHost.typeId(raise, R.id.tvDescriptionValue, what)
        click(raise, R.id.btnNext)
        AppHost.clickId(raise, R.id.btnSubmit)
        await("the ticket filed") { BackendStub.records("dispute").any { it.contains(what) && it.contains(reference) } }
    }

    /** A cash deposit into the wallet that never arrived: the bank, the date, the amount (a lone "." typed first), branch and slip, what happened. */
    @Test
    fun raiseACashDepositDispute() {
        val main = disputes()
        click(main, R.id.btnNewDispute)
        val raise = next(main)
        clickText(raise, "Wallet load by cash deposit")
        clickText(raise, "Alpha Bank")
        AppHost.clickId(raise, R.id.etTransactionDate)
        clickText(raise, "OK")
        type(raise, R.id.etDepositAmount, ".")
        type(raise, R.id.etDepositAmount, "1,500")
        type(raise, R.id.etBranchName, "Blue Area")
        type(raise, R.id.etSlipNumber, "S-4471")
        describeAndSubmit(raise, "My deposit did not reach the wallet", "S-4471")
    }

    /**
     * Cash not dispensed at an ATM: the withdrawal from the user's ATM withdrawals, what happened, submit.
     * (The history's date headers are measured text, which needs the native graphics.)
     */
    @Test
    fun raiseAnAtmWithdrawalDispute() {
        val main = disputes { BackendStub.addAtmWithdrawal(id, "3000") }
        click(main, R.id.btnNewDispute)
        val raise = next(main)
        clickText(raise, "ATM withdrawal")
        // The withdrawal's row (a history row shows the general type's lines and the time).
        AppHost.clickId(raise, R.id.lytSwipe)
        AppHost.clickId(raise, R.id.continueBtn)
        AppHost.typeId(raise, R.id.tvDescriptionValue, "The ATM gave no cash")
        click(raise, R.id.btnNext)
        AppHost.clickId(raise, R.id.btnSubmit)
        await("the ticket filed") { BackendStub.records("dispute").any { it.contains("The ATM gave no cash") && it.contains("WithdrawalFailedByATMDispute") } }
    }
}
