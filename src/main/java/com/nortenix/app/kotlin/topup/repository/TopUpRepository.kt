/*
 * Wraps the top-up backend endpoints for saving, listing and removing favourite numbers, creating
 * payment request IDs, and fetching bundles and providers. Each method builds a TopUpService
 * client with the stored user access token and prepares a call. It then runs that call
 * synchronously inside networkUtils.safeApiCall, so it blocks the calling thread, and maps the
 * response to a Result. The test for success differs between methods, so callers should not assume
 * one shared rule.
 */
package com.nortenix.app.kotlin.topup.repository

import com.nortenix.app.common.webservice.TopUpService
import com.nortenix.app.kotlin.chip.models.ChipInListModel
import com.nortenix.app.kotlin.topup.model.DeleteFavorite
import com.nortenix.app.kotlin.topup.model.ProviderListResponse
import com.nortenix.app.kotlin.topup.model.SaveTopUpRequest
import com.nortenix.app.kotlin.topup.model.SavedTopUp
import com.nortenix.app.kotlin.topup.model.TopUpBundle
import com.nortenix.app.kotlin.topup.model.TopUpBundles
import com.nortenix.app.kotlin.topup.model.TopUpPaymentRequest
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils

/**
 * networkUtils supplies the safeApiCall wrapper that every method here runs its request through.
 */
class TopUpRepository constructor(val networkUtils: NetworkUtils) : BaseRepository() {

    // save favorite
    fun addTopUpFavorite(model: SaveTopUpRequest): Result<Any> {
        // A new service is built on each invocation, so the access token is read at call time
        // rather than cached in the repository.
        val service = ServiceGenerator.createServiceBotHandler(
            TopUpService::class.java, CommonSharedPrefUtils.getUserAccessToken()
        )
        // Only the call object is created here; the request is sent when execute() runs inside the
        // safeApiCall lambda.
        val call = service.addTopUpFavorite(model)
        return networkUtils.safeApiCall {
            val response = call.execute()
            val res = response.body()
            // Success needs all three checks: an HTTP 2xx status, a non-null body and the body's
            // own isSuccess flag. Even then res.data may be null.
            val result: Result<Any> = if (response.isSuccessful && res != null && res.isSuccess) {
                Result(true, res.data)
            } else {
                val error = parseError(response)
                // On failure, the message and status code come from parseError; both stay null if
                // parseError returns null.
                Result(false, null, error?.error, error?.nortenixStatusCode)
            }
            result
        }
    }


    // payment API
    fun createTopUpPaymentRequestID(topUpPaymentRequest: TopUpPaymentRequest): Result<TopUpPaymentRequest> {
        val service = ServiceGenerator.createServiceBotHandler(
            TopUpService::class.java, CommonSharedPrefUtils.getUserAccessToken()
        )
        val call = service.createTopUpPaymentRequestId(topUpPaymentRequest)
        return networkUtils.safeApiCall {
            val response = call.execute()
            // This uses the same three-part test as addTopUpFavorite, written with a safe call on
            // body(), which is read twice.
            val result: Result<TopUpPaymentRequest> = if (response.isSuccessful && response.body()?.isSuccess == true) {
                Result(true, response.body()?.data)
            } else {
                val error = parseError(response)
                Result(false, null, error?.error, error?.nortenixStatusCode)
            }
            result
        }
    }

    // remove from favorite
    fun deleteTopUpFavorite(model: DeleteFavorite): Result<String> {
        val service = ServiceGenerator.createServiceBotHandler(
            TopUpService::class.java, CommonSharedPrefUtils.getUserAccessToken()
        )
        val call = service.removeTopUpFavorite(model)
        return networkUtils.safeApiCall {
            val response = call.execute()
            val res = response.body()
            // Success is judged from the body alone, with no check of response.isSuccessful. The
            // value returned is the fixed string "done", not data from the server.
            val result: Result<String> = if (res != null && res.isSuccess) {
                Result(true, "done")
            } else {
                val error = parseError(response)
                Result(false, null, error?.error, error?.nortenixStatusCode)
            }
            result
        }
    }

    //Get bundles api
    fun getTopUpBundles(topUpBundle: TopUpBundle?): Result<TopUpBundles?> {
        val service = ServiceGenerator.createServiceBotHandler(
            TopUpService::class.java, CommonSharedPrefUtils.getUserAccessToken()
        )

        val call = service.getTopUpBundle(topUpBundle)
        return networkUtils.safeApiCall{
            // This initial failure value is always replaced by one of the two branches below.
            var result = Result<TopUpBundles?>(false,null,null)
            val response = call.execute()
            val body = response.body()
            val data: TopUpBundles? = body?.data

            // Unlike the favourite calls, the body's isSuccess flag is not checked here. A 2xx
            // status with non-null data is enough.
            if (response.isSuccessful && data != null) {
                result = Result<TopUpBundles?>(true, data)
            } else{
                // parseErrorResult builds the failure Result directly, instead of unpacking
                // parseError fields as the other methods do.
                result = parseErrorResult(response)
            }
            result
        }
    }

    //Get List of favorite Top Up's numbers (Beneficiary)
    fun getTopUpFavoriteList(chipInListModel: ChipInListModel? = null): Result<ListingResponse<SavedTopUp>?> {
        val service = ServiceGenerator.createServiceBotHandler(
            TopUpService::class.java, CommonSharedPrefUtils.getUserAccessToken()
        )
        // chipInListModel defaults to null, and it is passed to the service unchanged in that
        // case.
        val call = service.getTopUpFavorites(chipInListModel)
        return networkUtils.safeApiCall {
            val response = call.execute()
            val body = response.body()
            val data = body?.data
            // Success needs a 2xx status and non-null data; a body with null data is treated as a
            // failure.
            val result: Result<ListingResponse<SavedTopUp>?> = if (response.isSuccessful && data != null) {
                Result(true, data)
            } else {
                val error = parseError(response)
                Result(false, null, error?.error, error?.nortenixStatusCode)
            }
            result
        }
    }

    //Api to get provider list
    fun getTopUpProviderList(): Result<ProviderListResponse> {
        val service = ServiceGenerator.createServiceBotHandler(
            TopUpService::class.java, CommonSharedPrefUtils.getUserAccessToken()
        )
        val call = service.getProvidersList()
        return networkUtils.safeApiCall {
            val response = call.execute()
            val body = response.body()
            val data = body?.data
            // This follows the same success rule as the favourites list, and it needs no request
            // parameters.
            val result: Result<ProviderListResponse> = if (response.isSuccessful && data != null) {
                Result(true, data)
            } else {
                val error = parseError(response)
                Result(false, null, error?.error, error?.nortenixStatusCode)
            }
            result
        }
    }
}
