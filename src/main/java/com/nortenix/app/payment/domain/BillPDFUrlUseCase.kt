/*
 * Sends a payment request id to the repository's getBillPDFUrl and returns its Result unchanged;
 * callers invoke the object like a function.
 */
package com.nortenix.app.payment.domain

import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.common.model.Result

class BillPDFUrlUseCase(val paymentRequestApiRepository: PaymentRequestApiRepository) :
    BaseUseCase() {
    operator fun invoke(paymentRequestId: String): Result<String> {
        return paymentRequestApiRepository.getBillPDFUrl(paymentRequestId)
    }
}
