/*
 * Wraps each ChipInService endpoint in a call that runs synchronously and returns a Result. Every
 * public method builds a new service through service() and hands the Retrofit Call to execute.
 * execute unwraps the ApiResponse data, or turns an error response into a failed Result, inside
 * networkUtils.safeApiCall.
 */
package com.nortenix.app.kotlin.chip.repositories

import com.nortenix.app.common.webservice.ChipInService
import com.nortenix.app.kotlin.chip.models.ChipInCreationRequest
import com.nortenix.app.kotlin.chip.models.ChipInDetailModel
import com.nortenix.app.kotlin.chip.models.ChipInDetailResponse
import com.nortenix.app.kotlin.chip.models.ChipInInviteModel
import com.nortenix.app.kotlin.chip.models.ChipInListModel
import com.nortenix.app.kotlin.chip.models.ChipInListingResponse
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils
import retrofit2.Call

/**
 * ChipInService calls (create, list, detail, invite, decline). Each method blocks until the server
 * answers, so callers run them off the main thread.
 */
class ChipInRepository(val networkUtils: NetworkUtils) : BaseRepository() {

    /**
     * The default reads the stored user token on each call, so a changed token is used the next
     * time; getChipInDetailSync passes its own token instead.
     */
    private fun service(accessToken: AccessToken? = CommonSharedPrefUtils.getUserAccessToken()) =
        ServiceGenerator.createService(ChipInService::class.java, accessToken) as ChipInService

    private fun <T> execute(call: Call<com.nortenix.common.api.ApiResponse<T>>): Result<T> =
        networkUtils.safeApiCall {
            val response = call.execute()
            // A successful status with a null body goes to parseErrorResult. A body whose data is
            // null still succeeds, with null data.
            if (response.isSuccessful && response.body() != null) {
                Result(true, response.body()?.data)
            } else {
                parseErrorResult(response)
            }
        }

    fun createChipIn(request: ChipInCreationRequest): Result<String> = execute(service().createChipIn(request))

    fun getChipInList(model: ChipInListModel): Result<ListingResponse<ChipInListingResponse>> =
        execute(service().getChipInListFromApi(model))

    /**
     * The only method whose caller supplies the access token.
     */
    fun getChipInDetailSync(model: ChipInDetailModel, accessToken: AccessToken?): Result<ChipInDetailResponse> =
        execute(service(accessToken).getChipInDetail(model))

    fun inviteChipIn(model: ChipInInviteModel): Result<Any> = execute(service().inviteChipIn(model))

    fun declineChipIn(model: ChipInDetailModel): Result<Any> = execute(service().declineChipIn(model))
}
