/*
 * Attaches the booking confirmation observer to the payment request LiveData through reObserve,
 * with the fragment as owner.
 */
package com.nortenix.busticketing.extensions

import com.nortenix.busticketing.fragment.BookingConfirmationFragment
import com.nortenix.common.reObserve

fun BookingConfirmationFragment.setupConfirmationCalls() {
    busTicketViewModel._paymentRequest.reObserve(
        this,
        BookingConfirmationFragmentSetupConfirmationCallsObserver(this)
    )
}
