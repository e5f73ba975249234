package com.nortenix.app.kotlin.busticket

/**
 * A singleton that does nothing: an error dialog cancelled by the user.
 */
object SetupCallsNoOpCallback : () -> Unit {

    override fun invoke() {
    }
}
