/*
 * Fetches one payment request by id through the API repository, sending the user's access token
 * from shared preferences.
 */
package com.nortenix.app.payment.payment_request

import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils

class PaymentRequestRemoteDataSource constructor(
    val paymentRequestApiRepository: PaymentRequestApiRepository
) {
    /**
     * The token is read on each call, not at construction.
     */
    fun getPaymentRequest(paymentRequestId: String): Result<PaymentRequest> =
        paymentRequestApiRepository.getPaymentRequest(paymentRequestId, CommonSharedPrefUtils.getUserAccessToken())
}
