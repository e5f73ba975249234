/*
 * Deletes a bill payment request by sending its id as a form field through the given service, then
 * maps the reply to a Result, with the repository parsing error replies.
 */
package com.nortenix.app.payment.repository

import com.nortenix.app.payment.request.models.PaymentRequestService
import com.nortenix.common.model.Result

class DeleteBillPaymentRequestCall(
        val service: PaymentRequestService,
        val repository: PaymentRequestApiRepository,
        val paymentRequestId: String
) : () -> Result<Any> {
    override fun invoke(): Result<Any> {
        val mapFields = hashMapOf<String, String>()
        mapFields["paymentRequestId"] = paymentRequestId

        val call = service.deletePaymentRequest(mapFields)
        val response = call.execute()
        // This fallback is kept when a 2xx reply has no body, so the caller still gets success
        // false.
        var result = Result<Any>(success = false)

        if (response.isSuccessful) {
            val apiResponse = response.body()
            apiResponse?.let {
                result = Result(
                        success = apiResponse.isSuccess,
                        data = apiResponse.data
                )
            }
        } else {
            result = repository.parseErrorResult(response)
        }

        return result
    }

}
