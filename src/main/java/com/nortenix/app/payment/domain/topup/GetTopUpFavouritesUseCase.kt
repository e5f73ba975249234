/*
 * Invoked like a function, it asks TopUpRepository for the favourite list of a ChipInListModel and
 * narrows the repository's result to a Result that carries only the record list.
 */
package com.nortenix.app.payment.domain.topup

import com.nortenix.app.kotlin.chip.models.ChipInListModel
import com.nortenix.app.kotlin.topup.model.SavedTopUp
import com.nortenix.app.kotlin.topup.repository.TopUpRepository
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.common.model.Result

class GetTopUpFavouritesUseCase(val topUpRepository: TopUpRepository) : BaseUseCase(){
    operator fun invoke(chipInListModel: ChipInListModel): Result<List<SavedTopUp>> {
        val topUpFavouritesList = topUpRepository.getTopUpFavoriteList(chipInListModel)

        // Both checks must pass: a response flagged success but with null data still goes to the
        // failure branch.
        return if(topUpFavouritesList.success && topUpFavouritesList.data != null) {
            Result(success = true, data = topUpFavouritesList.data?.recordList)
        } else {
            topUpFavouritesList.failure()
        }
    }
}
