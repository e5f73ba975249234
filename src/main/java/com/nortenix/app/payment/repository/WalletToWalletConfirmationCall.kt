/*
 * Confirms a wallet-to-wallet payment. It turns the request's optional fields into a form map and
 * sends it through the wallet service, which is created at invoke time. It then reads the raw
 * reply, logs it and parses it with Gson into the transaction response.
 */
package com.nortenix.app.payment.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.common.webservice.PaymentProfileService
import com.nortenix.app.payment.repository.wallet.WalletToWalletConfirmationRequest
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.utils.CommonSharedPrefUtils
import timber.log.Timber

class WalletToWalletConfirmationCall(
        private val request: WalletToWalletConfirmationRequest,
        private val repository: PaymentRequestApiRepository
) : () -> Result<PaymentRequestTransactionResponse> {
    override fun invoke(): Result<PaymentRequestTransactionResponse> {
        var result = Result<PaymentRequestTransactionResponse>(success = false)

        val service = ServiceGenerator.createService(PaymentProfileService::class.java, CommonSharedPrefUtils.getUserAccessToken())
        // Security params, when present, seed the map; with none the map starts empty.
        val mapFields: HashMap<String, String> = request.securityParams?.toMap() ?: hashMapOf()
        // Each field below is added only when non-null, and it replaces a key of the same name
        // already set by the security params. For example, with no security params and only
        // destinationId and subAction set, the map holds exactly destination and subAction.
        request.paymentRequestId?.let {
            mapFields["paymentRequestId"] = it
        }
        request.destinationId?.let {
            mapFields["destination"] = it
        }
        request.transactionAmount?.let {
            // Sent as the amount's toString text.
            mapFields["transactionAmount"] = it.toString()
        }
        request.receiverName?.let {
            mapFields["receiverName"] = it
        }
        request.subAction?.let {
            mapFields["subAction"] = it
        }

        val call = service.walletToWallet(mapFields)
        val response = call.execute()
        if (response.isSuccessful) {
            response.body()?.let {
                val responseBody = it.string()
                Timber.tag("PaymentRequestApiRepository").v("responseBody : %s", responseBody)

                val type = object : TypeToken<ApiResponse<PaymentRequestTransactionResponse>>() {}.type
                val apiResponse = Gson().fromJson<ApiResponse<PaymentRequestTransactionResponse>>(responseBody, type)

                // A 2xx reply with no body leaves the default success false result.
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
