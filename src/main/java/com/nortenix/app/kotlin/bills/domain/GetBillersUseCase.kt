/*
 * Fetches the biller listing through the repository, returning a successful Result as is and a
 * failed one as whatever its failure() call returns.
 */
package com.nortenix.app.kotlin.bills.domain

import com.nortenix.app.kotlin.bills.data.repository.BillsDueRepository
import com.nortenix.app.kotlin.merchant.model.ConsumerMerchantBranch
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.model.Result

class GetBillersUseCase(private val billsDueRepository: BillsDueRepository) : BaseUseCase() {
    /**
     * Every call passes the same fixed arguments 0, 50 and an empty string, so callers cannot
     * change them.
     */
    operator fun invoke(): Result<ListingResponse<ConsumerMerchantBranch>> = billsDueRepository.getBillers(0, 50, "").let {
        return@invoke if (it.success) {
            it
        } else it.failure()
    }
}
