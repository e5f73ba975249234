package com.nortenix.app.kotlin.busticket

import com.nortenix.app.payment.repository.fraud_base.FraudParams

/**
 * Receives the entered MPIN and pays with the fraud parameters the verification returned.
 */
class BusTicketActivityResultCallback(
    private val activity: BusTicketActivity,
    private val fraudParams: FraudParams
) : (String) -> Unit {

    override fun invoke(mpin: String) {
        activity.callTransferApi(mpin, fraudParams)
    }

}
