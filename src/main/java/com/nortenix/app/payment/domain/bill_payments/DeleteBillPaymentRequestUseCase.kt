package com.nortenix.app.payment.domain.bill_payments

import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.request.models.PaymentRequestService
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import javax.inject.Inject

class DeleteBillPaymentRequestUseCase @Inject constructor(val paymentRequestApiRepository: PaymentRequestApiRepository) :
    BaseUseCase() {

    /**
     * The service is built on each call, so the access token is read at call time and a changed
     * token takes effect on the next call.
     */
    operator fun invoke(paymentRequestId: String): Result<Any> {
        // Service is created with the current user's access token
        val service = ServiceGenerator.createService(
            PaymentRequestService::class.java,
            CommonSharedPrefUtils.getUserAccessToken()
        )
        // The Result comes straight from the networkUtils wrapper, with no further success or data
        // check here.
        return paymentRequestApiRepository.networkUtils.safeApiCall {
            service.deleteBillPaymentRequest(paymentRequestId)
        }
    }

}
