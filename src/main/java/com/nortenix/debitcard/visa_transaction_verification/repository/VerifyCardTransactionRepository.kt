/*
 * Sends a user's decision on a pending card transaction to the backend over two routes: one
 * carries a pin block with the approve flag, the other only the transaction id and the flag. Both
 * methods build an authenticated service from the stored user access token and prepare the call.
 * They then run it synchronously inside networkUtils.safeApiCall, turning a successful response
 * with a body into a success Result and anything else into parseErrorResult.
 */
package com.nortenix.debitcard.visa_transaction_verification.repository

import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils
import com.nortenix.debitcard.visa_transaction_verification.model.ECOMMCardTransactionRequest
import com.nortenix.debitcard.visa_transaction_verification.model.VCASCardTransactionRequest
import com.nortenix.debitcard.web_service.VisaCardService

class VerifyCardTransactionRepository(val networkUtils: NetworkUtils) :
    BaseRepository() {
    /**
     * The request is executed with execute(), so this blocks the calling thread until the backend
     * answers.
     */
    fun initiateVisaCardTransactionVCAS(
        transactionId: String,
        pinBlock: String,
        isApproved: Boolean
    ): Result<Any> {
        val request = VCASCardTransactionRequest(transactionId, pinBlock, isApproved)
        // The service is created on every call, so the access token used is whichever one is
        // stored at call time.
        val service =
            ServiceGenerator.createService(
                VisaCardService::class.java,
                CommonSharedPrefUtils.getUserAccessToken()
            )
        val apiCall = service.initiateVisaCardTransactionWithMPIN(request)
        return networkUtils.safeApiCall {
            val response = apiCall.execute()
            // A successful status with a null body is still treated as an error and goes to
            // parseErrorResult.
            if (response.isSuccessful && response.body() != null) {
                Result(true, response.body())
            } else {
                parseErrorResult(response)
            }
        }
    }

    fun initiateVisaCardTransactionECOMM(
        transactionId: String,
        isApproved: Boolean
    ): Result<Any> {
        val service =
            ServiceGenerator.createService(
                VisaCardService::class.java,
                CommonSharedPrefUtils.getUserAccessToken()
            )
        // Same flow as the VCAS route, except that the request holds no pin block.
        val apiCall = service.initiateVisaCardTransaction(ECOMMCardTransactionRequest(transactionId, isApproved))
        return networkUtils.safeApiCall {
            val response = apiCall.execute()
            if (response.isSuccessful && response.body() != null) {
                Result(true, response.body())
            } else {
                parseErrorResult(response)
            }
        }
    }
}
