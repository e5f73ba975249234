/*
 * Fetches the user's debit cards over a Retrofit service built with the stored access token, and
 * returns the outcome as a Result. It also supplies the inherited parseErrorResult that the card
 * task classes use for failed responses.
 */
package com.nortenix.debitcard.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.model.GetCardsInfoRequest
import com.nortenix.debitcard.web_service.DebitCardService
import retrofit2.Call

class DebitCardRepository(
    @JvmField val networkUtils: NetworkUtils,
) : BaseRepository() {

    fun getCardsInfo(
        request: GetCardsInfoRequest
    ): Result<List<DebitCard>> {
        // A service is built per request, so the current access token is read at call time.
        val call =
            ServiceGenerator.createService(
                DebitCardService::class.java,
                CommonSharedPrefUtils.getUserAccessToken()
            ).getCardsInfo(request)
        return networkUtils.safeApiCall {
            val response = call.execute()
            // Stricter than the task classes: a 2xx reply with a null data field goes to
            // parseErrorResult.
            if (response.isSuccessful && response.body()?.data != null) {
                // Labelled return exits only the lambda passed to safeApiCall.
                return@safeApiCall Result(
                    response.body()?.isSuccess ?: false,
                    data = response.body()?.data,
                    errorMessage = null
                )
            }
            parseErrorResult(response)
        }
    }
}
