package com.nortenix.app.kotlin.busticket

import com.nortenix.app.payment.repository.fraud_base.FraudParams

/**
 * Receives the entered MPIN and keeps the fraud parameters alongside the activity for the native
 * body.
 */
class BusTicketActivityResultCallback(
    private val activity: BusTicketActivity,
    private val fraudParams: FraudParams
) : (String) -> Unit {

    override external fun invoke(mpin: String)

    companion object {
        init {
            // The method bodies of this class are implemented in this native library.
            System.loadLibrary("dilates")
        }
    }
}
