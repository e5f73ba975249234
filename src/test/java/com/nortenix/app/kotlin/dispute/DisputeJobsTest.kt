package com.nortenix.app.kotlin.dispute

import android.Manifest
import android.app.Activity
import android.view.View
import com.google.android.material.navigation.NavigationView
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.click
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.AppHost.screen
import com.nortenix.app.kotlin.AppHost.type
import com.nortenix.app.kotlin.AppHost.view
import com.nortenix.stub.backend.BackendStub
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.random.Random
import com.nortenix.app.kotlin.AppHost.clickText
import com.nortenix.app.kotlin.AppHost.enterMpin
import com.nortenix.app.kotlin.AppTest

/** The dispute jobs, from Home's drawer (Dispute resolution, shown once payments are enabled). */
@Config(sdk = [35], qualifiers = "w360dp-h2000dp")
class DisputeJobsTest : AppTest() {

    private val id = "disp" + Random.nextInt(100_000, 999_999)

    /**
     * Home for a signed-in user with a wallet; My Money (with the MPIN) reads the wallet the dispute
     * screens need; back on Home, the drawer's Dispute resolution.
     */
    private fun disputes(): Activity {
        // The storage and camera permissions a user grants when asked (for evidence).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val home = AppHost.walletHome(id)
        AppHost.clickId(home, R.id.btnWgtMyMoney)
        enterMpin()
        next(home).finish()
        view<NavigationView>(home, R.id.navigationView).menu.performIdentifierAction(R.id.menuItem_disputeResolution, 0)
        return next(home)
    }

    /** Raises an "other" dispute from the dispute list as a user does: reason, date, amount, what happened, submit. */
    private fun raiseOther(main: Activity, what: String): Activity {
        click(main, R.id.btnNewDispute)
        val raise = next(main)
        clickText(raise, "Other")
        // Details: the transaction's date (today, from the picker) and amount.
        click(raise, R.id.etTransactionDate)
        clickText(raise, "OK")
        type(raise, R.id.etAmount, "1,250")
        click(raise, R.id.btnNext)
        // What happened; no evidence.
        await("the details step") { raise.findViewById<View>(R.id.tvDescriptionValue)?.isShown == true }
        type(raise, R.id.tvDescriptionValue, what)
        click(raise, R.id.btnNext)
        await("the summary") { raise.findViewById<View>(R.id.btnSubmit)?.isShown == true }
        click(raise, R.id.btnSubmit)
        return raise
    }

    @Test
    fun raiseOtherDispute() {
        val raise = raiseOther(disputes(), "Charged twice for one order")
        await("the ticket filed") { BackendStub.records("dispute").any { it.contains("Charged twice for one order") } }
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
}
