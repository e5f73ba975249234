package com.nortenix.app.payment.paycontact

/**
 * Request codes of the pay-contact screens: the amount screen (5483, as the QuickPay and chat
 * callers start it), the payment's result screen and a scan.
 */
object PaymentExtras {
    const val REQUEST_CODE_WHOOPS = 5483
    const val REQUEST_CODE_PAYMENT_STATUS = PayContactOptionalMessageActivity.REQUEST_PAYMENT_STATUS
    const val REQUEST_CODE_RESULT_SCAN = 5484
}
