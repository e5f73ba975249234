package com.nortenix.app.kotlin.qrcode.ui

// Loads the native library that implements setupPayments
@Suppress("unused")
private val nativeLibrary = System.loadLibrary("dilates")

/**
 * Calling this first initializes this file's class, so the library is loaded before the native
 * call.
 */
external fun PayBotMerchantAmountDirectActivity.setupPayments()
