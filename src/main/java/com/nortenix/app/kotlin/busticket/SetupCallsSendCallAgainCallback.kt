package com.nortenix.app.kotlin.busticket

import com.nortenix.common.model.payment.SendCallAgainData

/**
 * Receives SendCallAgainData for the bound activity and asks for the MPIN again.
 */
class SetupCallsSendCallAgainCallback(private val activity: BusTicketActivity) :
    (SendCallAgainData) -> Unit {

    override fun invoke(sndCallAgainData: SendCallAgainData) {
        activity.showTransferMpinDialog(SetupCallsStringCallback(activity), sndCallAgainData)
    }

}
