package com.nortenix.app.kotlin.chat.bot

import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.bills.BillJobsTest.Companion.clickId
import com.nortenix.app.kotlin.bills.BillJobsTest.Companion.clickText
import com.nortenix.app.kotlin.bills.BillJobsTest.Companion.homeWithWallet
import com.nortenix.app.kotlin.home.TestKeyStore
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The merchant chat-bot jobs, each from Home the way a user goes, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that every Home tile is laid out.
@Config(sdk = [35], qualifiers = "w360dp-h1800dp")
class BotJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppHost.backend()
            TestKeyStore.install()
        }
    }

    @After
    fun stopApp() = stopKoin()

    @Test
    fun followABot() {
        val (_, home) = homeWithWallet()
        clickText(home, "Utilities")
        val merchants = next(home)
        AppHost.show(merchants, 1)
        clickText(merchants, "City Power")
        val info = next(merchants)
        AppHost.show(info, 2)
        clickId(info, R.id.btnNext)
        val bot = next(info)
        AppHost.show(bot, 3)
    }
}
