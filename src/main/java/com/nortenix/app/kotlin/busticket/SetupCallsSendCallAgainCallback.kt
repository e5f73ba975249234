package com.nortenix.app.kotlin.busticket

import com.nortenix.common.model.payment.SendCallAgainData

/**
 * Receives SendCallAgainData for the bound activity. Its invoke body runs in the native library.
 */
class SetupCallsSendCallAgainCallback(private val activity: BusTicketActivity) :
    (SendCallAgainData) -> Unit {

    override external fun invoke(sndCallAgainData: SendCallAgainData)

    companion object {
        init {
            // The method bodies of this class are implemented in this native library.
            System.loadLibrary("dilates")
        }
    }
}
