/*
 * Loads the card list, optionally posting the stored cards to liveResult before fetching fresh
 * ones. A successful fetch is sorted, its first five cards are stored, and both
 * sortedDebitCardsList and debitcardResponse are updated on the view model. If the fetch fails,
 * the cached sorted list is returned when an earlier response exists; otherwise the action throws.
 */
package com.nortenix.debitcard.viewmodel

import androidx.lifecycle.MutableLiveData
import com.nortenix.common.model.Result
import com.nortenix.debitcard.dao.DebitCardStorageManager
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.model.DebitCardResponse

class GetDebitCardsAction(
    private val loadOfflineCards: Boolean,
    private val model: DebitCardViewModel,
    private val nameOnCard: String,
    private val liveResult: MutableLiveData<Result<DebitCardResponse>>
) : () -> DebitCardResponse {

    override fun invoke(): DebitCardResponse {
        var debitcardResponse: DebitCardResponse


        if (loadOfflineCards) {

            val cardsList = DebitCardStorageManager.getCardsList()
            // Stored cards are marked as loaded from the database and carry a true response flag;
            // the posted value also becomes the fallback if the fetch below fails.
            if (cardsList != null) {
                val list = cardsList.map {
                    DebitCard.convertFromDBO(it).apply { isLoadedFromDB = true }
                }

                val sortedList = model.getSortedList(list)
                model.sortedDebitCardsList = sortedList

                liveResult.postValue(
                    Result(
                        true, DebitCardResponse(sortedList!!, true).apply {
                            model.debitcardResponse = this
                        }
                    )
                )
            }
        }


        val response = model.callGetDebitCard.invoke(nameOnCard)
        if (response.success && response.data != null) {

            model.sortedDebitCardsList = model.getSortedList(response.data)
            // Only five cards are kept offline, so a later offline load shows at most five.
            DebitCardStorageManager.insertCardList(model.sortedDebitCardsList!!.take(5))
            model.debitcardResponse = DebitCardResponse(model.sortedDebitCardsList!!, false)
            debitcardResponse = model.debitcardResponse!!

        } else if (model.debitcardResponse != null) {
            model.debitcardResponse =
                DebitCardResponse(model.sortedDebitCardsList!!, false)
            debitcardResponse = model.debitcardResponse!!


        } else {
            throw response.toThrowable()
        }
        return debitcardResponse
    }

}
