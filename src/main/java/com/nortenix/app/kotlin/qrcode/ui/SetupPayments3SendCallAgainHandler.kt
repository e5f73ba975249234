package com.nortenix.app.kotlin.qrcode.ui

import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.model.payment.SendCallAgainData

/**
 * Holds the activity while referenced. The MPIN asked for again (or a token that expired) sends
 * the call once more.
 */
class SetupPayments3SendCallAgainHandler(val thisSetupPayments: PayBotMerchantAmountDirectActivity) :
    (SendCallAgainData) -> Unit {
    override fun invoke(p1: SendCallAgainData) {
        val confirmation = thisSetupPayments.paymentConfirmationResponse ?: PaymentRequestTransactionResponse()
        if (p1.shouldShowMpinDialog) thisSetupPayments.showMPINDialog(confirmation, p1)
        else if (p1.tokenExpiredCallApiAgain) thisSetupPayments.callTransferApi(p1.mpin ?: "")
    }
}
