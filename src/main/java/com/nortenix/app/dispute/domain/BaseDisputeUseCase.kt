/*
 * Submits a dispute ticket in two repository calls: evidence images on the dispute type are
 * uploaded first, and the returned ids are written into the ticket params before the dispute is
 * created. Every subclass here inherits this flow unchanged.
 */
package com.nortenix.app.dispute.domain

import com.nortenix.app.dispute.data.DisputeRepository
import com.nortenix.app.dispute.data.model.DisputeTicketParams
import com.nortenix.app.dispute.ui.model.UIDisputeType
import com.nortenix.common.model.Result

abstract class BaseDisputeUseCase(
    private val disputeRepository: DisputeRepository
) {

    fun callApi(params: DisputeTicketParams, disputeType: UIDisputeType): Result<String> {
        val imageUrlsList = disputeType.evidenceImages.toList()
        val result = if (imageUrlsList.isNotEmpty()) {
            disputeRepository.uploadEvidence(imageUrlsList)
        } else {
            // With no images, an empty successful result lets creation proceed with an empty id
            // list.
            Result(true, ArrayList<String>(), null)
        }
        if (result.success) {
            params.imageIds = result.data ?: ArrayList()
            val createDisputeResult = disputeRepository.createTransactionDispute(params)
            return if (createDisputeResult.success) {
                Result(true, createDisputeResult.data, null)
            } else {
                createDisputeResult.failure()
            }
        }
        // A failed upload skips creation entirely and returns the upload failure.
        return result.failure()
    }

}
