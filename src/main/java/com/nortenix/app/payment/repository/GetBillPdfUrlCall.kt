/*
 * Fetches the download address of a bill's PDF for a payment request id, creating the service with
 * the stored access token at the moment it runs.
 */
package com.nortenix.app.payment.repository

import com.nortenix.app.payment.request.models.PaymentRequestService
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils

class GetBillPdfUrlCall(
        val repository: PaymentRequestApiRepository,
        val paymentRequestId: String
) : () -> Result<String> {

    override fun invoke(): Result<String> {
        val service = ServiceGenerator.createService(PaymentRequestService::class.java,
                CommonSharedPrefUtils.getUserAccessToken())
        val mapFields = hashMapOf<String, String>()
        mapFields["paymentRequestId"] = paymentRequestId

        val call = service.getBillPDFUrl(mapFields)
        val response = call.execute()
        // All three must hold: a 2xx status, a body flag of true and non-null data. A successful
        // reply with null data is treated as an error and goes to parseError.
        return if (response.isSuccessful && response.body()?.isSuccess == true && response.body()?.data != null) {
            Result(true, response.body()?.data)
        } else {
            val error = repository.parseError(response)
            Result(
                    success = false,
                    data = null,
                    errorMessage = error?.error,
                    errorCode = error?.nortenixStatusCode
            )
        }
    }
}
