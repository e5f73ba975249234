/*
 * Fetches encryption keys from the payment request service, using the stored user access token,
 * and wraps the outcome in a Result. The call is built before networkUtils.safeApiCall but
 * executed synchronously inside it, so the calling thread blocks until the response arrives. A
 * successful body is parsed with Gson into an ApiResponse, and a failed status goes through the
 * inherited parseErrorResult.
 */
package com.nortenix.debitcard.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.EncryptionKeys
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils
import com.nortenix.debitcard.web_service.PaymentRequestService

class PaymentRequestApiRepository(val networkUtils: NetworkUtils) : BaseRepository(){

    fun getEncryptionKeys(isWallet: Boolean): Result<EncryptionKeys> {
        val paymentRequestService: PaymentRequestService = ServiceGenerator.createService(
            PaymentRequestService::class.java, CommonSharedPrefUtils.getUserAccessToken()
        )
        val encryptionKeys = paymentRequestService.getEncryptionKeys(isWallet)
        var encryptionKeysObject = Result<EncryptionKeys>(success = false)
        return networkUtils.safeApiCall {
            val response = encryptionKeys.execute()
            if (response.isSuccessful) {
                val body = response.body()
                // An empty body leaves the unsuccessful default result in place
                if (body != null) {
                    val responseString = body.string()
                    // The body is read as raw text and parsed through a TypeToken because the
                    // generic ApiResponse<EncryptionKeys> type would otherwise be erased at
                    // runtime.
                    val apiResponse: ApiResponse<EncryptionKeys> = Gson().fromJson(responseString,
                        object : TypeToken<ApiResponse<EncryptionKeys>>() {}.type)
                    encryptionKeysObject = Result<EncryptionKeys>(success = apiResponse.isSuccess(),
                        data = apiResponse.data)
                }
            } else {
                encryptionKeysObject = parseErrorResult(response)
            }
            encryptionKeysObject
        }
    }
}
