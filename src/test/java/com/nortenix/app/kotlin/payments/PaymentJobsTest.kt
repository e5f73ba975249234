package com.nortenix.app.kotlin.payments

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import com.nortenix.stub.backend.BackendStub
import java.math.BigDecimal
import kotlin.random.Random

/** The payment jobs (QuickPay, pay a contact, QR, merchants, 1Link, IBFT), each from Home the way a user goes. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1800dp")
class PaymentJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppHost.backend()

        const val MPIN = "123456"

        /** The views of the activity and of the dialogs showing over it (a bottom sheet, the MPIN dialog). */
        fun roots(activity: Activity): List<View> =
            listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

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

        fun find(root: View, text: String): View? {
            if (root.visibility != View.VISIBLE) return null
            if (root is TextView && root.text?.toString()?.trim() == text) return root
            if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
            return null
        }

        /** Clicks the nearest clickable view holding [text] (a tile, a list row, a button). */
        fun clickText(activity: Activity, text: String) {
            var v: View? = null
            await("\"$text\" on ${activity.javaClass.simpleName}") { v = roots(activity).firstNotNullOfOrNull { find(it, text) }; v != null }
            var c: View = v!!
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

    @After
    fun stopApp() = stopKoin()

    @Test
    fun quickPay() {
        val (_, home) = homeWithWallet()
        clickText(home, "Quick Pay")
        val quick = next(home)
        show(quick, 1)
    }

    /** QuickPay's search and pay: find a NorteNix user by ID, pay with a message and the MPIN; the money moves. */
    @Test
    fun searchAndPayWalletToWallet() {
        val (payer, home) = homeWithWallet("5000")
        val payee = "rcv" + Random.nextInt(100_000, 999_999)
        BackendStub.addUser(payee, "secret123", "0301" + Random.nextInt(1_000_000, 9_999_999), "Sana", null)
        PayStand.wallet(payee, "100")

        clickText(home, "Quick Pay")
        val quick = next(home)
        shadowOf(quick).clickMenuItem(R.id.menu_search)
        shadowOf(Looper.getMainLooper()).idle()
        AppHost.type(quick, R.id.edtSearch, payee)
        show(quick, 1)
        clickText(quick, "Sana")
        show(quick, 2)
        tap(quick, R.id.norteNixContactPay)
        val amount = next(quick)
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
    }

    @Test
    fun payContact() {
        val (_, home) = homeWithWallet()
        clickText(home, "Pay Contact")
        Thread.sleep(2000); shadowOf(Looper.getMainLooper()).idle()
        show(home, 0)
        val select = next(home)
        show(select, 1)
    }
}
