package com.nortenix.app.kotlin.busticket

import com.nortenix.app.payment.repository.fraud_base.FraudParams
import com.nortenix.busticketing.model.BusTicketPaymentRequest
import com.nortenix.common.model.payment.SendCallAgainData

// The function bodies of this file are implemented in this native library.
private val nativeLibrary = System.loadLibrary("dilates")

/**
 * The first call initializes this file's class, which loads the library first. fraudParams
 * defaults to null.
 */
external fun BusTicketActivity.callTransferApi(mpin: String, fraudParams: FraudParams? = null)

external fun BusTicketActivity.setupCalls()

external fun BusTicketActivity.showSuccessScreen(busTicketPaymentRequest: BusTicketPaymentRequest,
        transactionId: String
)

/**
 * next receives the MPIN. sndCallAgainData defaults to null when there is nothing to retry.
 */
external fun BusTicketActivity.showTransferMpinDialog(
    next: (String) -> Unit,
    sndCallAgainData: SendCallAgainData? = null
)
