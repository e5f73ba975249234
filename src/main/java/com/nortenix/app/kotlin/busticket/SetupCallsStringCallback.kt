package com.nortenix.app.kotlin.busticket

/**
 * String handler bound to one activity: pays again with the MPIN entered for a retry.
 */
class SetupCallsStringCallback(private val activity: BusTicketActivity) : (String) -> Unit {

    override fun invoke(mpin: String) {
        activity.callTransferApi(mpin)
    }

}
