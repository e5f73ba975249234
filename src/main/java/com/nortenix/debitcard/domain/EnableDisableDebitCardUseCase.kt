/*
 * Sends a request to enable or disable a debit card, using a service built with the stored user
 * access token, and wraps the outcome in a Result.
 */
package com.nortenix.debitcard.domain

import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.debitcard.model.EnableDisableCardRequest
import com.nortenix.debitcard.repository.DebitCardRepository
import com.nortenix.debitcard.web_service.DebitCardService

class EnableDisableDebitCardUseCase(val debitCardRepository: DebitCardRepository) {

    operator fun invoke(request: EnableDisableCardRequest): Result<Any> {
        val call = ServiceGenerator.createService(
            DebitCardService::class.java,
            CommonSharedPrefUtils.getUserAccessToken()
        ).enableDisableCard(request)
        // executeSafely is reached through the repository's scope, which also supplies
        // networkUtils.
        val result = with(debitCardRepository) { call.executeSafely(networkUtils) }
        return if (result.success) {
            Result(true, result.data, null)
        } else {
            // A failed call is turned into the returned Result by failure() instead of being
            // thrown.
            result.failure()
        }
    }

}
