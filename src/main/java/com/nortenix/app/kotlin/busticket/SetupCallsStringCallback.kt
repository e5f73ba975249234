package com.nortenix.app.kotlin.busticket

/**
 * String handler bound to one activity; its invoke body is native.
 */
class SetupCallsStringCallback(private val activity: BusTicketActivity) : (String) -> Unit {

    override external fun invoke(mpin: String)

    companion object {
        init {
            // The method bodies of this class are implemented in this native library.
            System.loadLibrary("dilates")
        }
    }
}
