package com.nortenix.app.kotlin.cards

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.view
import com.nortenix.stub.backend.BackendStub
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CardJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppHost.backend()
    }

    @After
    fun stopApp() = stopKoin()

    private val id = "card" + Random.nextInt(100_000, 999_999)

    @Test
    fun probe() {
        AppHost.home(id)
        BackendStub.addWallet(id, "1357", "5000")
        BackendStub.addCard(id, "VISA_VIRTUAL", "ACTIVE")
        val splash = AppHost.launch()
        AppHost.await("i") { org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity() != null }
        println("INTENT " + org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity() + " " + org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity().extras)
        val home = AppHost.next(splash)
        println("NEXT " + home)
        view<BottomNavigationView>(home, R.id.bottomNavigationView).selectedItemId = R.id.navigation_cards
        await("x") { true }
        Thread.sleep(2000)
        await("x") { true }
        AppHost.show(home, 1)
    }
}
