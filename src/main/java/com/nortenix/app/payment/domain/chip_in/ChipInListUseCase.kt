/*
 * Fetches a chip-in listing from ChipInRepository for the given ChipInListModel. It passes the
 * repository result through unchanged only when that result reports success and also carries data.
 */
package com.nortenix.app.payment.domain.chip_in

import com.nortenix.app.kotlin.chip.models.ChipInListModel
import com.nortenix.app.kotlin.chip.models.ChipInListingResponse
import com.nortenix.app.kotlin.chip.repositories.ChipInRepository
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.model.Result
import javax.inject.Inject

class ChipInListUseCase @Inject constructor(val chipInRepository: ChipInRepository) :
    BaseUseCase() {

    operator fun invoke(model: ChipInListModel): Result<ListingResponse<ChipInListingResponse>> {
        val result = chipInRepository.getChipInList(model)
        // Success alone is not enough: a result flagged successful but with null data also takes
        // the failure() branch.
        return if (result.success && result.data != null) {
            result
        } else {
            // The failure branch reuses the repository's own result, so whatever it carries goes
            // into failure().
            result.failure()
        }
    }
}
