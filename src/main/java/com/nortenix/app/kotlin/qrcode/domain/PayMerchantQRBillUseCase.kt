package com.nortenix.app.kotlin.qrcode.domain

import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.kotlin.qrcode.data.CreateQRPaymentRequest
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.payment_request.PaymentRequestRemoteDataSource
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.common.model.Result

/**

 * [PayMerchantQRBillUseCase] does contain logic for paying the merchant
 *
 * contains logic for calling create endpoint and then fetching that payment request detail
 * from backend to show on UI
 *
 * @property paymentRequestApiRepository this is for accessing the create payment request function
 * @property paymentRequestRemoteDataSource this is for accessing the fetch payment request details
 * */
class PayMerchantQRBillUseCase(
    private val paymentRequestApiRepository: PaymentRequestApiRepository,
    private val paymentRequestRemoteDataSource: PaymentRequestRemoteDataSource
) : BaseUseCase() {

    /**
     * Two calls run in order. The create call's data is used as the payment request id, and that
     * request is then fetched for display. A failure at either step ends the flow.
     */
    operator fun invoke(request: CreateQRPaymentRequest): Result<PaymentRequest> {

        var result: Result<PaymentRequest>

        //first attempting to create payment
        val createPaymentResult =
            paymentRequestApiRepository.createQRPaymentRequest(request = request)

        when {

            createPaymentResult.success -> {

                //check if it is a success or not
                //if it is then fetch payment request and finish it

                result =
                    paymentRequestRemoteDataSource.getPaymentRequest(paymentRequestId = createPaymentResult.data.orEmpty())

                // A failed fetch also goes through failure(), so both failure paths are handled
                // the same way.
                if (!result.success) {
                    result = result.failure()
                }

            }

            else -> {

                // The create error is converted to Result<PaymentRequest> so it matches this
                // method's return type.
                result = createPaymentResult.failure()

            }

        }

        return result

    }

}
