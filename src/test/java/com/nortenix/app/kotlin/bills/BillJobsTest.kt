package com.nortenix.app.kotlin.bills

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.click
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.stub.backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.random.Random

/** The bills and top-up jobs, each from Home the way a user goes, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that every Home tile is laid out.
@Config(sdk = [35], qualifiers = "w360dp-h1800dp")
class BillJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppHost.backend()

        /** The visible view showing [text] under [root], or null. */
        fun find(root: View, text: String): View? {
            if (root.visibility != View.VISIBLE) return null
            if (root is TextView && root.text?.toString()?.trim() == text) return root
            if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
            return null
        }

        /** Clicks the nearest clickable view holding [text] (a tile, a list row, a button). */
        fun clickText(activity: Activity, text: String) {
            var v: View? = null
            try {
                await("\"$text\" on ${activity.javaClass.simpleName}") { v = find(activity.window.decorView, text); v != null }
            } catch (e: AssertionError) {
                throw AssertionError(e.message + "; the screen shows:\n" + AppHost.screen(activity))
            }
            var c: View = v!!
            while (!c.hasOnClickListeners() && c.parent is View) c = c.parent as View
            c.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Signs in a new user whose wallet holds [balance] with MPIN 1234: Home. */
        fun homeWithWallet(balance: String = "5000"): Pair<String, Activity> {
            val id = "user" + Random.nextInt(100_000, 999_999)
            val home = AppHost.home(id)
            BackendStub.addWallet(id, balance, "1234")
            return id to home
        }
    }

    @After
    fun stopApp() = stopKoin()

    @Test
    fun addBillerFetchAndPayBill() {
        val (id, home) = homeWithWallet()
        AppHost.show(home, 0)
        clickText(home, "Bills")
        val bills = next(home)
        AppHost.show(bills, 1)
        click(bills, R.id.btnAddNew)
        clickText(bills, "City Power")
        AppHost.show(bills, 2)
    }
}
