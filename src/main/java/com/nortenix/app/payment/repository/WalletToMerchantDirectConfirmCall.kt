/*
 * Confirms a direct merchant payment from the wallet. It creates the service and the call itself
 * when invoked, executes the request and maps the reply to a Result, with the repository parsing
 * error replies.
 */
package com.nortenix.app.payment.repository

import com.nortenix.app.payment.repository.pay_merchant_direct.BotMerchantDirectConfirmationRequest
import com.nortenix.app.payment.request.models.PaymentRequestService
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.utils.CommonSharedPrefUtils

class WalletToMerchantDirectConfirmCall(
        val request: BotMerchantDirectConfirmationRequest,
        val repository: PaymentRequestApiRepository
) : () -> Result<PaymentRequestTransactionResponse> {
    override fun invoke(): Result<PaymentRequestTransactionResponse> {
        // Returned unchanged when a 2xx reply has no body.
        var result = Result<PaymentRequestTransactionResponse>(success = false)

        // The service is built inside invoke, so the access token is read when the call runs, not
        // when this object is created.
        val service = ServiceGenerator.createService(PaymentRequestService::class.java, CommonSharedPrefUtils.getUserAccessToken())
        val response = service.walletToMerchantDirectConfirm(request).execute()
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
