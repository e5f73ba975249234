/*
 * Turns a confirmed payment response into the MPIN prompt by passing it to the activity's
 * showMPINDialog.
 */
package com.nortenix.app.kotlin.qrcode.ui

import com.nortenix.common.model.payment.PaymentRequestTransactionResponse

class SetupPayments1PaymentResponseHandler(val thisSetupPayments: PayBotMerchantAmountDirectActivity) :
    (PaymentRequestTransactionResponse?) -> Unit {
    /**
     * A null response opens no dialog.
     */
    override fun invoke(p1: PaymentRequestTransactionResponse?) {
        // The charges confirmed: the MPIN next
        p1?.let { thisSetupPayments.showMPINDialog(it) }
    }
}
