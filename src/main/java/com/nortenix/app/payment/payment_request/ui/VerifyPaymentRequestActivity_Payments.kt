package com.nortenix.app.payment.payment_request.ui

/**
 * The payment request's confirmation (charges, then the MPIN) and transfer results.
 */
fun VerifyPaymentRequestActivity.setupPayments() {
    paymentsViewModel._billPaymentConfirmationState.observe(
        this, VerifyPaymentRequestActivityPaymentsObserver1(this)
    )
    paymentsViewModel._billPaymentTransferState.observe(
        this, VerifyPaymentRequestActivityPaymentsObserver2(this)
    )
}
