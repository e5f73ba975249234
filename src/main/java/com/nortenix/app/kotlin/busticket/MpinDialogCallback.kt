package com.nortenix.app.kotlin.busticket

/**
 * MPIN handler bound to one activity: pays the booking with the MPIN.
 */
class MpinDialogCallback(private val activity: BusTicketActivity) : (String) -> Unit {

    override fun invoke(mpin: String) {
        activity.callTransferApi(mpin)
    }

}
