/*
 * Fetches card charges from the charges service with the stored user access token, through the
 * repository's safe call wrapper. A successful call with null data counts as a failure, so callers
 * get either a list or an exception.
 */
package com.nortenix.debitcard.viewmodel

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.debitcard.model.CardCharges
import com.nortenix.debitcard.model.api.GetCardChargesRequest
import com.nortenix.debitcard.model.api.response.CardChargesResponse
import com.nortenix.debitcard.repository.GetCardsChargesTask
import com.nortenix.debitcard.web_service.DebitCardService
import retrofit2.Call

class GetDebitCardsChargesAction(
    private val model: DebitCardViewModel,
    private val getCardChargesRequest: GetCardChargesRequest
) : () -> List<CardCharges>? {
    override fun invoke(): List<CardCharges>? {
        val debitCardRepository = model.getCardsChargesUseCase.debitCardRepository
        // A new service is created on each call with the current stored token.
        val cardsCharges: Call<ApiResponse<CardChargesResponse>> = ServiceGenerator.createService(
            DebitCardService::class.java,
            CommonSharedPrefUtils.getUserAccessToken()
        ).getCardsCharges(getCardChargesRequest)
        val apiResult = debitCardRepository.networkUtils.safeApiCall(
            GetCardsChargesTask(cardsCharges, debitCardRepository)
        )
        val result: Result<List<CardCharges>?> =
            if (apiResult.success && apiResult.data != null) {
                Result(true, apiResult.data, null)
            } else {
                apiResult.failure()
            }

        return if (result.success) {
            result.data

        } else {
            throw result.toThrowable()
        }
    }

}
