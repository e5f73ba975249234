/*
 * Forwards the entered MPIN unchanged to the handler it wraps.
 */
package com.nortenix.app.kotlin.busticket

class TransferMpinCallback(private val next: (String) -> Unit) : (String) -> Unit {

    override fun invoke(mpin: String) {
        next(mpin)
    }
}
