package com.nortenix.busticketing.extensions

import com.nortenix.busticketing.fragment.BookingConfirmationFragment
import com.nortenix.common.reObserve

fun BookingConfirmationFragment.setupConfirmationCalls() {
    busTicketViewModel._paymentRequest.reObserve(
        this,
        _LambdaBookingConfirmationFragment_SetupConfirmationCallsKtb2TD1T1kzCaS1NIf2GH6YEoJxBQ(this)
    )
}
