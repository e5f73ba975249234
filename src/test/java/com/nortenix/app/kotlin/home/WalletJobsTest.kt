package com.nortenix.app.kotlin.home

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.click
import com.nortenix.app.kotlin.AppHost.screen
import com.nortenix.stub.backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import kotlin.random.Random

/**
 * The wallet jobs (Home's widgets and tiles, money in and out, linked accounts, MPIN, KYC), each from
 * the launcher through sign-in to Home and on the way a user goes, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WalletJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppHost.backend()
            TestKeyStore.install()
        }

        const val MPIN = "135790"

        /** Home, signed in as a new user whose wallet is active with [balance] and the MPIN set. */
        fun walletHome(id: String, balance: String = "5000", mobile: String = "0300" + Random.nextInt(1_000_000, 9_999_999)): Activity {
            // AppHost.home's sign-in, with the wallet added to the back end before it.
            BackendStub.addUser(id, "secret123", mobile, "Ali", null)
            BackendStub.addWallet(id, balance, MPIN)
            // The location the payments' security params carry, which the app asks for.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val landing = next(AppHost.launch())
            click(landing, R.id.btnLogin)
            val login = next(landing)
            AppHost.type(login, R.id.nortenixId, id)
            click(login, R.id.buttonNext)
            await("the password step") { login.findViewById<View>(R.id.passwordEditText) != null }
            AppHost.type(login, R.id.passwordEditText, "secret123")
            click(login, R.id.buttonNext)
            return next(login)
        }

        fun shownDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

        /** Types [pin] into the MPIN dialog showing and confirms it. */
        fun enterMpin(pin: String = MPIN) {
            await("the MPIN dialog") { shownDialog()?.findViewById<View>(R.id.pinView) != null }
            val d = shownDialog()!!
            d.findViewById<EditText>(R.id.pinView).setText(pin)
            shadowOf(Looper.getMainLooper()).idle()
            d.findViewById<View>(R.id.btnOK).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** The view under [root] showing [text]. */
        fun withText(root: View, text: String): View? {
            if (root.visibility == View.VISIBLE && root is TextView && root.text?.toString()?.trim() == text) return root
            if (root is ViewGroup) for (i in 0 until root.childCount) withText(root.getChildAt(i), text)?.let { return it }
            return null
        }

        /** Clicks the list row (or the clickable view) that shows [text]. */
        fun clickText(activity: Activity, text: String) {
            await("'$text' on ${activity.javaClass.simpleName}") { withText(activity.window.decorView, text) != null }
            var v: View = withText(activity.window.decorView, text)!!
            while (!v.isClickable && v.parent !is RecyclerView && v.parent is View) v = v.parent as View
            v.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        /**
         * The activity that [from] starts next, as AppHost.next builds it, passing over the
         * permission requests (system screens) that Home makes when it opens.
         */
        fun next(from: Activity): Activity {
            var intent: Intent? = null
            await("an activity started by ${from.javaClass.simpleName}") {
                intent = shadowOf(from).nextStartedActivity
                while (intent != null && intent!!.component == null) intent = shadowOf(from).nextStartedActivity
                intent != null
            }
            return AppHost.build(intent!!)
        }

        /** Clicks row [index] of the list [listId], once the list has it. */
        fun clickRow(activity: Activity, listId: Int, index: Int = 0) {
            val list = AppHost.view<RecyclerView>(activity, listId)
            await("row $index of ${activity.resources.getResourceEntryName(listId)}") {
                list.measure(0, 0); list.layout(0, 0, 1080, 1920)
                list.childCount > index
            }
            list.getChildAt(index).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Clicks [id] in the dialog showing. */
        fun clickInDialog(id: Int) {
            await("a dialog with ${id}") { shownDialog()?.findViewById<View>(id)?.isShown == true }
            shownDialog()!!.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @After
    fun stop() {
        stopKoin()
    }

    private val id = "wal" + Random.nextInt(100_000, 999_999)


    private val mobile = "0300" + Random.nextInt(1_000_000, 9_999_999)

    /** Load money: the Add Money action, a linked account, the amount, its charges, the MPIN and the bank's OTP. */
    @Test
    fun loadMoney() {
        val home = walletHome(id, mobile = mobile)
        BackendStub.addAccount(id, "1", "0012345678")
        click(home, R.id.btnWgtAddMoney)
        val sources = next(home)
        clickRow(sources, R.id.rvLoadSources)
        val load = next(sources)
        AppHost.type(load, R.id.amountEditText, "1500")
        click(load, R.id.loadUnloadNextBtn)
        clickInDialog(R.id.btnNext)
        enterMpin()
        val otp = next(load)
        await("the OTP sent") { BackendStub.lastOtp(mobile) != null }
        AppHost.type(otp, R.id.otpPinView, BackendStub.lastOtp(mobile)!!)
        click(otp, R.id.btnNext)
        val success = next(otp)
        AppHost.show(success, 1)
        assertEquals("6500.00", BackendStub.balance(id))
    }

    /** Withdraw: the Send Money action, a linked account, the amount, its charges and the MPIN. */
    @Test
    fun withdrawMoney() {
        val home = walletHome(id)
        BackendStub.addAccount(id, "2", "0098765432")
        click(home, R.id.btnWgtSendMoney)
        val sources = next(home)
        clickRow(sources, R.id.rvWithdrawSources)
        val unload = next(sources)
        AppHost.type(unload, R.id.amountEditText, "1200")
        click(unload, R.id.loadUnloadNextBtn)
        AppHost.show(unload, 9)
        clickInDialog(R.id.btnNext)
        enterMpin()
        val success = next(unload)
        AppHost.show(success, 1)
        assertTrue(BackendStub.balance(id).toDouble() <= 3800.0)
    }

    /** Link a bank account: from Add Money's "link bank account", a bank, the account number, the terms, the MPIN and the OTP. */
    @Test
    fun linkBankAccount() {
        val home = walletHome(id, mobile = mobile)
        click(home, R.id.btnWgtAddMoney)
        val sources = next(home)
        click(sources, R.id.btnLinkBankAccount)
        val banks = next(sources)
        clickText(banks, "Alpha Bank")
        val number = next(banks)
        AppHost.type(number, R.id.edtAccountNumber, "0011223344")
        click(number, R.id.btnNext)
        val terms = next(number)
        click(terms, R.id.chkAcceptTerms)
        click(terms, R.id.btnLinkAccount)
        enterMpin()
        val otp = next(terms)
        await("the OTP sent") { BackendStub.lastOtp(mobile) != null }
        AppHost.type(otp, R.id.otpPinView, BackendStub.lastOtp(mobile)!!)
        click(otp, R.id.btnNext)
        await("the account linked") { BackendStub.linkedAccounts(id) == 1 }
    }

    @Test
    fun myMoney() {
        val home = walletHome(id)
        AppHost.show(home, 1)
        click(home, R.id.btnWgtMyMoney)
        enterMpin()
        val myMoney = next(home)
        AppHost.show(myMoney, 2)
    }
}
