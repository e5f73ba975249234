package com.nortenix.app.kotlin.qrcode.ui

import com.nortenix.common.model.payment.SendCallAgainData

/**
 * Holds the activity while referenced. The MPIN asked for again (or a token that expired) sends
 * the call once more.
 */
class SetupPayments1SendCallAgainHandler(val thisSetupPayments: PayBotMerchantAmountDirectActivity) :
    (SendCallAgainData) -> Unit {
    override fun invoke(p1: SendCallAgainData) = thisSetupPayments.callConfirmApi()
}
