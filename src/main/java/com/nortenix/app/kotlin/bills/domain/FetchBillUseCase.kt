/*
 * Wraps the repository's bill fetch as a use case called like a function with a FetchBillRequest.
 * A successful Result is returned unchanged, and a failed one is replaced by whatever its
 * failure() call returns.
 */
package com.nortenix.app.kotlin.bills.domain

import com.nortenix.app.kotlin.bills.data.model.FetchBillRequest
import com.nortenix.app.kotlin.bills.data.model.response.FetchBillResponse
import com.nortenix.app.kotlin.bills.data.repository.BillsDueRepository
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.common.model.Result

class FetchBillUseCase(private val billsDueRepository: BillsDueRepository) : BaseUseCase() {
    operator fun invoke(fetchBillRequest: FetchBillRequest): Result<FetchBillResponse> =
        billsDueRepository.fetchBill(fetchBillRequest).let {
            return@invoke if (it.success) {
                it
            } else it.failure()
        }
}
