package com.nortenix.app.payment.domain.bill_payments

import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.common.model.Result
import javax.inject.Inject

class DeleteBillPaymentRequestUseCase @Inject constructor(val paymentRequestApiRepository: PaymentRequestApiRepository) :
    BaseUseCase() {

    /**
     * The repository builds the service on each call, so the access token is read at call time.
     */
    operator fun invoke(paymentRequestId: String): Result<Any> {
        return paymentRequestApiRepository.deleteBillPaymentRequest(paymentRequestId)
    }

}
