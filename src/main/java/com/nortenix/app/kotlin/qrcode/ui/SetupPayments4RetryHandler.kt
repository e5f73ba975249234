package com.nortenix.app.kotlin.qrcode.ui

/**
 * A singleton with no activity reference: the MPIN asked for again was cancelled, nothing is sent.
 */
object SetupPayments4RetryHandler : () -> Unit {

    override fun invoke() = Unit
}
