/*
 * Fetches the user's debit cards and stamps each one with the given holder name before returning
 * them. The call runs through the repository's executeSafely, and an unsuccessful result is passed
 * back through failure().
 */
package com.nortenix.debitcard.domain

import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.model.api.DebitCardGetRequest
import com.nortenix.debitcard.repository.DebitCardRepository
import com.nortenix.debitcard.web_service.DebitCardService

open class GetDebitCardsUseCase(val debitCardRepository: DebitCardRepository) {

    operator fun invoke(nameOnCard: String?): Result<List<DebitCard>> {
        // A default request is sent, and nameOnCard plays no part in it.
        val request = DebitCardGetRequest()
        val debitCards = ServiceGenerator.createService(
            DebitCardService::class.java,
            CommonSharedPrefUtils.getUserAccessToken()
        ).getDebitCards(request)
        val result = with(debitCardRepository) { debitCards.executeSafely(networkUtils) }
        return if (result.success) {
            val newList = mutableListOf<DebitCard>()
            // Null data leaves the list empty, which still gives a success. Each card is changed
            // in place, and a null nameOnCard overwrites any holder name the card had.
            result.data?.forEach {
                it.cardHolderName = nameOnCard
                newList.add(it)
            }
            // toList hands back a new list rather than the mutable working list.
            Result(true, newList.toList(), null)
        } else {
            result.failure()
        }
    }
}
