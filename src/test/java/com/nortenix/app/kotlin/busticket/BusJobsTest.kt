package com.nortenix.app.kotlin.busticket

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.click
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.AppHost.type
import com.nortenix.stub.backend.BackendStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import kotlin.random.Random
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.nortenix.app.kotlin.AppHost.clickText
import com.nortenix.app.kotlin.AppHost.enterMpin
import com.nortenix.app.kotlin.AppHost.clickInDialog
import com.nortenix.app.kotlin.AppTest

/** The bus-ticket jobs, from Home's Bus Tickets tile. */
@Config(sdk = [35])
class BusJobsTest : AppTest() {

    private val id = "bus" + Random.nextInt(100_000, 999_999)

    /** This user's bus ticket as the back end holds it (JSON), or "". */
    private fun ticket(): String = BackendStub.records("busticket").firstOrNull { it.contains("\"source\":\"$id\"") }.orEmpty()

    /** Home for a signed-in user with a wallet (the app started again, so Home reads it), then the Bus Tickets tile. */
    private fun busTickets(home: Activity = AppHost.walletHome(id)): Activity {
        // The tile is the grid's last: the tap scrolls Home down to it, as the user does.
        clickText(home, "Bus Tickets")
        return next(home)
    }

    /**
     * Books a seat from Lahore to Karachi today as a user does: cities, date, trip, seat, passenger, pay
     * with the MPIN; the payment's success screen that opens.
     */
    private fun book(bus: Activity): Activity {
        seatPlan(bus)
        AppHost.tap(bus.findViewById(R.id.btnSeat))
        clickInDialog(R.id.checkboxMale)
        await("the seat chosen") { bus.findViewById<View>(R.id.btnNext)?.isEnabled == true }
        click(bus, R.id.btnNext)
        // The passenger.
        await("the passenger form") { bus.findViewById<View>(R.id.fullNameEditText)?.isShown == true }
        type(bus, R.id.fullNameEditText, "Ali Raza")
        type(bus, R.id.cnicNumberEditText, "35202-1234567-1")
        type(bus, R.id.mobileNumberEditText, "0300-1234567")
        type(bus, R.id.emailAddressEditText, "ali@example.com")
        click(bus, R.id.btnNext)
        // Confirm and pay with the MPIN.
        await("the booking's summary") { bus.findViewById<View>(R.id.btnConfirmAndPay)?.isShown == true }
        click(bus, R.id.btnConfirmAndPay)
        enterMpin()
        return next(bus)
    }

    /** Lahore to Karachi today: the first trip's seat plan. */
    private fun seatPlan(bus: Activity) {
        search(bus)
        // The first trip's details, then its first free seat.
        AppHost.tap(bus.findViewById(R.id.btnBookSeat))
        await("the seat plan") { bus.findViewById<View>(R.id.btnSeat)?.isShown == true }
    }

    /** Searches the trips from Lahore to Karachi today, until the first shows. */
    private fun search(bus: Activity) {
        click(bus, R.id.autoCompleteFrom)
        clickText(bus, "Lahore")
        click(bus, R.id.autoCompleteTo)
        clickText(bus, "Karachi")
        click(bus, R.id.textViewDepartureDate)
        clickText(bus, "OK")
        await("Search enabled") { bus.findViewById<View>(R.id.btnSearch).isEnabled }
        click(bus, R.id.btnSearch)
        await("a trip") { bus.findViewById<View>(R.id.btnBookSeat) != null }
    }

    @Test
    fun searchAndBook() {
        val bus = busTickets()
        book(bus)
        await("the ticket paid") { ticket().let { it.contains("Ali Raza") && it.contains("\"state\":\"PAID\"") } }
    }

    /** A trip on offer shows that its offer is leaving. */
    @Test
    fun tripOnOfferShowsItsOfferLeaving() {
        val bus = busTickets()
        search(bus)
        // The fourth trip (the second service's first) is on offer.
        AppHost.view<RecyclerView>(bus, R.id.rvListing).scrollToPosition(3)
        AppHost.waitFor(bus, "the offer leaving", AppHost.byId(R.id.offerLeaving))
    }

    /** One booking holds at most four passengers. */
    @Test
    fun atMostFourPassengers() {
        val bus = busTickets()
        repeat(3) { click(bus, R.id.btnPlus) }
        assertEquals("4", AppHost.view<TextView>(bus, R.id.tvPassengers).text.toString())
        click(bus, R.id.btnPlus)
        assertTrue(AppHost.dialogText().contains("You can't select more than 4 seats"))
        assertEquals("4", AppHost.view<TextView>(bus, R.id.tvPassengers).text.toString())
    }

    /** Two passengers need two seats: with one chosen, Next asks for one more and stays off. */
    @Test
    fun eachPassengerNeedsASeat() {
        val bus = busTickets()
        click(bus, R.id.btnPlus)
        seatPlan(bus)
        AppHost.tap(bus.findViewById(R.id.btnSeat))
        clickInDialog(R.id.checkboxMale)
        await("the first seat chosen") { bus.findViewById<TextView>(R.id.btnNext)?.text == "Select 1 more seat" }
        assertTrue(!bus.findViewById<View>(R.id.btnNext).isEnabled)
    }

    /** A seat chosen and removed again: the label asks again for a seat for each passenger. */
    @Test
    fun removedSeatCountsAgain() {
        val bus = busTickets()
        click(bus, R.id.btnPlus)
        seatPlan(bus)
        AppHost.tap(bus.findViewById(R.id.btnSeat))
        clickInDialog(R.id.checkboxMale)
        await("the first seat chosen") { bus.findViewById<TextView>(R.id.tvRemainingSeats)?.text == "Select 1 more seat(s)" }
        // The chosen seat tapped again offers Remove.
        AppHost.tap(bus.findViewById(R.id.btnSeat))
        click(bus, R.id.btnRemove)
        assertEquals("Select 2 more seat(s)", AppHost.view<TextView>(bus, R.id.tvRemainingSeats).text.toString())
    }

    /** The departure date shown is the day picked, and OK alone gives today, on a device whose date differs from UTC's. */
    private fun departureDate(zone: String, pick: String?): String {
        val before = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        try {
            val bus = busTickets()
            click(bus, R.id.textViewDepartureDate)
            // A day of the month the picker shows, tapped as a user does.
            pick?.let { AppHost.tap(AppHost.waitFor(bus, "the day $it", AppHost.byText(it))) }
            clickText(bus, "OK")
            return AppHost.view<TextView>(bus, R.id.textViewDepartureDate).text.toString()
        } finally {
            TimeZone.setDefault(before)
        }
    }

    @Test
    fun departureDateIsTheDayPicked() {
        assertEquals("15/", departureDate("America/New_York", "15").take(3))
    }

    @Test
    fun departureDateIsTodayByDefault() {
        // A zone whose date is not UTC's at this hour: a day ahead late in the UTC day, behind early in it.
        val zone = if (Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) >= 10) "Pacific/Kiritimati" else "Pacific/Pago_Pago"
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone(zone) }.format(Date())
        assertEquals(today, departureDate(zone, null))
    }

    /**
     * Books a ticket and pays it; back on Home, Bus Tickets again: its My Tickets, once it lists the
     * upcoming ticket (with its Cancel and Download buttons).
     */
    private fun myTicketsAfterBooking(): Activity {
        val home = AppHost.walletHome(id)
        val bus = busTickets(home)
        book(bus).finish()
        await("the ticket paid") { ticket().let { it.contains("\"state\":\"PAID\"") && it.contains("\"pdfUrl\"") } }
        bus.finish()
        val again = busTickets(home)
        clickText(again, "My Tickets")
        await("the upcoming ticket") { again.findViewById<View>(R.id.btnCancel)?.isShown == true && again.findViewById<View>(R.id.btnDownload)?.isShown == true }
        return again
    }

    /** My Tickets lists the upcoming ticket, cancelled after its fee is shown. */
    @Test
    fun cancelWithFee() {
        val again = myTicketsAfterBooking()
        click(again, R.id.btnCancel)
        assertTrue(AppHost.dialogText().contains("cancellation fee of Rs."))
        clickInDialog(R.id.buttonOk)
        await("the ticket cancelled") { ticket().contains("CANCELLED") }
    }

    @Test
    fun downloadMyTicket() {
        val again = myTicketsAfterBooking()
        click(again, R.id.btnDownload)
        await("the ticket opened") {
            org.robolectric.Shadows.shadowOf(again).nextStartedActivity?.let { it.action == android.content.Intent.ACTION_VIEW && it.type == "application/pdf" } == true
        }
    }
}
