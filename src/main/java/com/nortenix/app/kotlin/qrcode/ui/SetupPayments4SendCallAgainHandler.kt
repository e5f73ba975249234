package com.nortenix.app.kotlin.qrcode.ui

import com.nortenix.common.model.payment.SendCallAgainData

/**
 * Holds the activity while referenced. Class initialization loads the library before any invoke
 * runs.
 */
class SetupPayments4SendCallAgainHandler(val thisSetupPayments: PayBotMerchantAmountDirectActivity) :
    (SendCallAgainData) -> Unit {
    external override fun invoke(p1: SendCallAgainData)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
