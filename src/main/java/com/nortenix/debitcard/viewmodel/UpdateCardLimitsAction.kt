/*
 * Sends new card limits to the limits service with the stored user access token, through the
 * repository's safe call wrapper. It returns the whole Result on success and throws the failure
 * form otherwise.
 */
package com.nortenix.debitcard.viewmodel

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.debitcard.model.api.UpdateCardLimitsRequest
import com.nortenix.debitcard.repository.UpdateCardLimitsTask
import com.nortenix.debitcard.web_service.DebitCardService
import retrofit2.Call

class UpdateCardLimitsAction(
    private val model: DebitCardViewModel,
    private val updateCardLimitsRequest: UpdateCardLimitsRequest
) : () -> Result<Any?> {
    override fun invoke(): Result<Any?> {
        val debitCardRepository = model.updateCardLimitsUseCase.debitCardRepository
        val call: Call<ApiResponse<Any>> = ServiceGenerator.createService(
            DebitCardService::class.java,
            CommonSharedPrefUtils.getUserAccessToken()
        ).updateCardLimits(updateCardLimitsRequest)
        val apiResult = debitCardRepository.networkUtils.safeApiCall(
            UpdateCardLimitsTask(call, debitCardRepository)
        )
        // A success is rewrapped with a null error and carries the API data, which may be null.
        val result: Result<Any?> = if (apiResult.success) {
            Result(true, apiResult.data, null)
        } else {
            apiResult.failure()
        }

        // The Result itself is returned, not its data, so callers see a Result nested in the
        // LiveData's Result.
        return if (result.success) {
            (result)

        } else {
            throw result.toThrowable()
        }
    }

}
