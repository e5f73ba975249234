package com.nortenix.app.kotlin.help

import android.content.Intent
import android.view.View
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.dialogText
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.common.activity.CommonWebViewActivity
import com.nortenix.app.kotlin.common.activity.CommonWebViewUploadActivity
import com.nortenix.app.kotlin.getHelp.GetHelpActivity
import com.nortenix.stub.backend.BackendStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import kotlin.random.Random
import com.nortenix.app.kotlin.AppTest

/**
 * The help and support jobs, each from Home's drawer (after sign-in) the way a user goes.
 */
class HelpJobsTest : AppTest() {

    private val id = "user" + Random.nextInt(100_000, 999_999)

    @Test
    fun helpOpensEachPageAndTheProblemForm() {
        val home = AppHost.home(id)
        AppHost.drawer(home, R.id.menuItem_help)
        val help = next(home)
        assertEquals(HelpActivity::class.java, help.javaClass)
        AppHost.clickRow(help, R.id.rvHelpOption, 3)
        val faq = next(help)
        assertEquals(CommonWebViewActivity::class.java, faq.javaClass)
        assertEquals(help.getString(R.string.url_help_faq), faq.intent.getStringExtra("extra_url"))
        AppHost.click(help, R.id.txtRightText)
        val problem = next(help)
        assertEquals(CommonWebViewUploadActivity::class.java, problem.javaClass)
        assertEquals(help.getString(R.string.url_submit_problem), problem.intent.getStringExtra("extra_url"))
    }

    @Test
    fun feedbackPostsTheSignedInUser() {
        val home = AppHost.home(id)
        AppHost.drawer(home, R.id.menuItem_feedback)
        val feedback = next(home)
        assertEquals(CommonWebViewUploadActivity::class.java, feedback.javaClass)
        assertTrue(feedback.intent.getStringExtra("extra_post_data")!!.contains("nortenixId=$id"))
    }

    @Test
    fun appInfoShowsTheVersionAndTheConnections() {
        val home = AppHost.home(id)
        AppHost.openDrawer(home)
        AppHost.click(home, R.id.btnAppInfo)
        // The version, then the middleware ping and the chat socket once they answer.
        await("the connection checks") { dialogText().lines().count { it == "Connected" } == 2 }
        assertTrue(dialogText().contains("1.3.8 (88)"))
    }

    /** Home's menu -> customer support -> call the helpline -> the local number in the dialer. */
    @Test
    fun callTheHelplineFromCustomerSupport() {
        val home = AppHost.home(id)
        // The toolbar's overflow opens the menu's list with its Support row.
        AppHost.clickMenuItem(home, R.id.menuItem_helpSupport)
        AppHost.clickInDialog(R.id.btnCallHelpline)
        AppHost.clickInDialog(R.id.radioHelpline_local)
        AppHost.clickInDialog(R.id.btnCall)
        val dial = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+920000000000", dial.dataString)
    }

    /** Payments tab of a locked wallet -> Get Help (turned) -> customer support (call or chat). */
    @Test
    fun getHelpForALockedWalletOffersCustomerSupport() {
        val home = AppHost.walletHome(id) { BackendStub.setWalletState(id, null, "TEMPORARY_LOCK", "WLLT_1") }
        AppHost.click(home, R.id.navigation_payments)
        await("the locked wallet") { home.findViewById<View>(R.id.btnGetHelp)?.isShown == true }
        AppHost.click(home, R.id.btnGetHelp)
        val getHelp = next(home)
        assertEquals(GetHelpActivity::class.java, getHelp.javaClass)
        await("the help options") { getHelp.findViewById<View>(R.id.linearLayoutCs)?.isShown == true }
        // Turned (made again from its saved state), it still offers them.
        val turned = AppHost.recreate(getHelp)
        await("the help options, turned") { turned.findViewById<View>(R.id.linearLayoutCs)?.isShown == true }
        AppHost.click(turned, R.id.linearLayoutCs)
        await("customer support") { turned.findViewById<View>(R.id.linearLayoutCs) == null }
        AppHost.show(turned, 2)
    }
}
