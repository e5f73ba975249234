package com.nortenix.app.kotlin.busticket

/**
 * A singleton that does nothing: the MPIN dialog dismissed.
 */
object TransferMpinDismissCallback : () -> Unit {

    override fun invoke() {
    }
}
