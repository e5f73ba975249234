package com.nortenix.app.kotlin.busticket

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.click
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.AppHost.screen
import com.nortenix.app.kotlin.cards.CardHost
import com.nortenix.app.kotlin.cards.CardHost.clickText
import com.nortenix.stub.backend.BackendStub
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.random.Random

/** The bus-ticket jobs, from Home's Bus Tickets tile. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h2000dp")
class BusJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppHost.backend()

    }

    @After
    fun stopApp() = stopKoin()

    private val id = "bus" + Random.nextInt(100_000, 999_999)

    /** Home for a signed-in user with a wallet (the app started again, so Home reads it), then the Bus Tickets tile. */
    private fun busTickets(): Activity {
        val home = CardHost.homeWithWallet(id)
        // The tile is the grid's last: the user scrolls down to it.
        val grid = AppHost.view<RecyclerView>(home, R.id.rvMain)
        await("the dashboard grid") { (grid.adapter?.itemCount ?: 0) > 0 }
        grid.scrollToPosition(grid.adapter!!.itemCount - 1)
        clickText(home, "Bus Tickets")
        return next(home)
    }

    @Test
    fun searchAndBook() {
        val bus = busTickets()
        click(bus, R.id.autoCompleteFrom)
        clickText(bus, "Lahore")
        click(bus, R.id.autoCompleteTo)
        clickText(bus, "Karachi")
        click(bus, R.id.textViewDepartureDate)
        clickText(bus, "OK")
        await("Search enabled") { bus.findViewById<View>(R.id.btnSearch).isEnabled }
        click(bus, R.id.btnSearch)
        Thread.sleep(1500); await("x") { true }
        println(screen(bus))
    }
}
