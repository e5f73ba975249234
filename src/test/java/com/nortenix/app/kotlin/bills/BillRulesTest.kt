/*
 * Checks PaymentRequest's due-date rules on biller bills: the amount owed before and after the due
 * date, the time-remaining text, the grace period and urgency. Each test builds its own bill with
 * the `bill` helper, so no state is shared between tests.
 */
package com.nortenix.app.kotlin.bills

import com.nortenix.app.common.models.PaymentRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit
import com.nortenix.app.kotlin.AppTest

/** The due-date rules a bill's details and lists rest on: what is payable, until when, and what is urgent. */
class BillRulesTest : AppTest() {

    private fun bill(dueInDays: Long, state: String = PaymentRequest.PR_STATUS_DUE) = PaymentRequest().apply {
        this.state = state
        type = PaymentRequest.PR_TYPE_BILLER
        amount = 1000.0
        overdueSurcharge = 1100.0
        // The extra five minutes put the due date just past a whole number of days, so `bill(5)`
        // can read "5 days left".
        dueDate = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(dueInDays) + TimeUnit.MINUTES.toMillis(5)
    }

    @Test
    fun anUnpaidBillPastItsDueDateCostsTheSurchargeAndIsOverdue() {
        val late = bill(-2)
        assertEquals(1100.0, late.payableAmount!!, 0.0)
        assertEquals("Overdue", late.getTimeRemaining())
        val onTime = bill(5)
        assertEquals(1000.0, onTime.payableAmount!!, 0.0)
        assertEquals("5 days left", onTime.getTimeRemaining())
    }

    @Test
    fun aBillPaidOnTimeKeepsItsAmountAndReadsPaid() {
        // Paid one day before a due date that is now two days past, so the surcharge is not
        // charged.
        val paid = bill(-2, PaymentRequest.PR_STATUS_PAID).apply { paidDate = dueDate!! - TimeUnit.DAYS.toMillis(1) }
        assertEquals(1000.0, paid.payableAmount!!, 0.0)
        assertEquals("Paid", paid.getTimeRemaining())
        assertFalse(paid.isPayable())
    }

    @Test
    fun theGracePeriodHoldsOnlyWhereOverduePaymentIsAllowed() {
        val late = bill(-2).apply { overdueDays = 5 }
        assertTrue(late.isPastGracePeriod())
        late.overduePaymentAllowed = true
        // Two days late is within the five allowed days.
        assertFalse(late.isPastGracePeriod())
        late.overdueDays = 1
        // Two days late is past a one-day allowance.
        assertTrue(late.isPastGracePeriod())
    }

    @Test
    fun aBillDueWithinThreeDaysIsUrgent() {
        // Two days out is urgent and four is not, which brackets the three-day limit.
        assertTrue(bill(2).isBillUrgent)
        assertFalse(bill(4).isBillUrgent)
    }
}
