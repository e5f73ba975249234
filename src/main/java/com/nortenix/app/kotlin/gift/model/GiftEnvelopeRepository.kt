/*
 * Fetches, lists, sends, transfers and claims gift envelopes through GiftEnvelopeService, turning
 * each HTTP response into a Result. Every method follows the same path: build a service bound to
 * an access token, prepare a call, then execute it synchronously inside networkUtils.safeApiCall.
 * A response counts as success only when it is successful and has a body. Anything else goes
 * through parseError, so the Result carries the server's error text and status code. Methods
 * differ in whether they return the inner data or the whole ApiResponse wrapper.
 */
package com.nortenix.app.kotlin.gift.model

import com.nortenix.app.common.webservice.GiftEnvelopeService
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils

/**
 * Shares no state between methods besides networkUtils, so the methods do not depend on each other
 * and can be called in any order.
 */
class GiftEnvelopeRepository(val networkUtils: NetworkUtils) : BaseRepository() {
    /**
     * Returns only the envelope payload, so a successful response whose data field is null still
     * yields a success Result with null data.
     */
    fun getGiftEnvelope(giftEnvelopeID: String, accessToken: AccessToken?): Result<GiftEnvelopeRequestModel?> {
        val webService = ServiceGenerator.createService(GiftEnvelopeService::class.java, accessToken) as GiftEnvelopeService
        // The call is only prepared here; it is executed inside safeApiCall below, so the request
        // itself runs under that wrapper.
        val call = webService.getSingleGiftEnvelope(giftEnvelopeID)

        return networkUtils.safeApiCall{
            val response = call.execute()
            // A successful status with an empty body is treated as failure and sent to parseError,
            // rather than reported as success with null data.
            val data: Result<GiftEnvelopeRequestModel?> = if (response.isSuccessful && response.body() != null) {
                val apiResponse = response.body()
                Result(true, apiResponse?.data)
            } else {
                val errorBody = parseError(response)
                // Both fields are read null-safely, so an error body that cannot be parsed still
                // gives a failure Result with a null message and code.
                Result(false, null, errorBody?.error, errorBody?.nortenixStatusCode)
            }
            return@safeApiCall data
        }
    }

    /**
     * Makes the same request as getGiftEnvelope but keeps the whole ApiResponse wrapper, so
     * callers see the wrapper as well as its data.
     */
    fun getGiftEnvelopeCall(giftEnvelopeID: String, accessToken: AccessToken?): Result<ApiResponse<GiftEnvelopeRequestModel?>?> {
        val webService = ServiceGenerator.createService(GiftEnvelopeService::class.java, accessToken) as GiftEnvelopeService
        val call = webService.getSingleGiftEnvelope(giftEnvelopeID)
        return networkUtils.safeApiCall{
            val response = call.execute()
            val data: Result<ApiResponse<GiftEnvelopeRequestModel?>?> = if (response.isSuccessful && response.body() != null) {
                Result(true, response.body())
            } else {
                val errorBody = parseError(response)
                Result(false, null, errorBody?.error, errorBody?.nortenixStatusCode)
            }
            return@safeApiCall data
        }
    }

    /**
     * page, size and isInBound are packed into one GiftEnvelopeListRequestModel, with a null
     * isInBound passed through unchanged. The full paged listing wrapper is returned.
     */
    fun getGiftEnvelopesSync(
            page: Int,
            size: Int,
            isInBound: Boolean?,
            accessToken: AccessToken?
    ): Result<ApiResponse<ListingResponse<GiftEnvelopeRequestModel?>?>?> {
        val webService = ServiceGenerator.createService(GiftEnvelopeService::class.java, accessToken) as GiftEnvelopeService
        val call = webService.getGiftEnvelopesList(GiftEnvelopeListRequestModel(page,size,isInBound))
        return networkUtils.safeApiCall{
            val response = call.execute()
            val data: Result<ApiResponse<ListingResponse<GiftEnvelopeRequestModel?>?>?> = if (response.isSuccessful && response.body() != null) {
                Result(true, response.body())
            } else {
                val errorBody = parseError(response)
                Result(false, null, errorBody?.error, errorBody?.nortenixStatusCode)
            }
            return@safeApiCall data
        }
    }

    fun giftEnvelopeConfirmation(request: SendGiftEnvelopeConfirmRequest): Result<ApiResponse<PaymentRequestTransactionResponse>?> {
        // Uses the user token stored in shared preferences rather than a parameter, unlike the get
        // and claim methods, which take the token from the caller.
        val webService = ServiceGenerator.createService(GiftEnvelopeService::class.java, CommonSharedPrefUtils.getUserAccessToken()) as GiftEnvelopeService
        val call = webService.sendGiftEnvelope(request)
        return networkUtils.safeApiCall{
            val response = call.execute()
            val data: Result<ApiResponse<PaymentRequestTransactionResponse>?> = if (response.isSuccessful && response.body() != null) {
                Result(true, response.body())
            } else {
                val errorBody = parseError(response)
                Result(false, null, errorBody?.error, errorBody?.nortenixStatusCode)
            }
            return@safeApiCall data
        }
    }

    fun giftEnvelopeTransfer(model: SendGiftEnvelopeTransferRequest): Result<GiftEnvelopeTransferResponse?> {
        val webService = ServiceGenerator.createService(GiftEnvelopeService::class.java, CommonSharedPrefUtils.getUserAccessToken()) as GiftEnvelopeService
        val call = webService.sendGiftEnvelopeTransfer(model)
        return networkUtils.safeApiCall{
            val response = call.execute()
            // Read before the success check, but used only in the success branch, where the body
            // is known to be non-null.
            val giftEnvelopeTransferResponse = response.body()?.data
            val data: Result<GiftEnvelopeTransferResponse?> = if (response.isSuccessful && response.body() != null) {
                Result(true, giftEnvelopeTransferResponse)
            } else {
                val errorBody = parseError(response)
                Result(false, null, errorBody?.error, errorBody?.nortenixStatusCode)
            }
            return@safeApiCall data
        }
    }

    fun claimGiftEnvelope(giftEnvelopeID: String, accessToken: AccessToken?): Result<GiftClaimResponseModel?> {
        val webService = ServiceGenerator.createService(GiftEnvelopeService::class.java, accessToken) as GiftEnvelopeService
        // The claim body is a one-entry map keyed "giftEnvelopeId"; for example, ID "abc" is sent
        // as {giftEnvelopeId=abc}.
        val body = mutableMapOf<String?, String?>()
        body["giftEnvelopeId"] = giftEnvelopeID
        val call = webService.claimGiftEnvelope(body)
        return networkUtils.safeApiCall{
            val response = call.execute()
            val data: Result<GiftClaimResponseModel?> = if (response.isSuccessful && response.body() != null) {
                val apiResponse = response.body()
                Result(true, apiResponse?.data)
            } else {
                val errorBody = parseError(response)
                Result(false, null, errorBody?.error, errorBody?.nortenixStatusCode)
            }
            return@safeApiCall data
        }
    }
}
