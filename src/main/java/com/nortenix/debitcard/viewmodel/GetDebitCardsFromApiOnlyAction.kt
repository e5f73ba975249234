/*
 * Fetches and sorts the card list, stores its first five cards and caches the list on the view
 * model. If a fetch fails, the cached list is returned, and the action throws only if none exists
 * yet.
 */
package com.nortenix.debitcard.viewmodel

import com.nortenix.debitcard.dao.DebitCardStorageManager
import com.nortenix.debitcard.model.DebitCard

class GetDebitCardsFromApiOnlyAction(
    private val model: DebitCardViewModel,
    private val nameOnCard: String
) : () -> List<DebitCard> {
    override fun invoke(): List<DebitCard> {

        var debitcardResponse: List<DebitCard>


        val response = model.callGetDebitCard.invoke(nameOnCard)
        if (response.success && response.data != null) {

            model.sortedDebitCardsList = model.getSortedList(response.data)
            DebitCardStorageManager.insertCardList(model.sortedDebitCardsList!!.take(5))
            debitcardResponse = model.sortedDebitCardsList!!

        } else if (model.sortedDebitCardsList != null) {
            debitcardResponse = model.sortedDebitCardsList!!

        } else {
            throw response.toThrowable()
        }
        return debitcardResponse
    }

}
