package com.nortenix.app.kotlin.qrcode.ui

/**
 * A singleton with no activity reference. Its init loads the library on first access.
 */
object SetupPayments4RetryHandler : () -> Unit {
    init {
        System.loadLibrary("dilates")
    }

    external override fun invoke()
}
