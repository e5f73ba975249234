/*
 * Keeps a dispute repository reference but declares no methods of its own.
 */
package com.nortenix.app.dispute.domain

import com.nortenix.app.dispute.data.DisputeRepository

class DisputeAwaitingEvidenceImagesUploadUseCase(
    private val disputeRepository: DisputeRepository
) {
}
