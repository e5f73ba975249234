package com.nortenix.app.payment.payment_request.ui

/**
 * The payment request's confirmation (charges, then the MPIN) and transfer results.
 */
fun VerifyPaymentRequestActivity.setupPayments() {
    paymentsViewModel._billPaymentConfirmationState.observe(
        this, `_$$Lambda$VerifyPaymentRequestActivity_PaymentsKt$NUe2cxCUDzFI2EkdQkCgBXNs0KU`(this)
    )
    paymentsViewModel._billPaymentTransferState.observe(
        this, `_$$Lambda$VerifyPaymentRequestActivity_PaymentsKt$qFj73LqumksZQknIuc4EISjMaW0`(this)
    )
}
