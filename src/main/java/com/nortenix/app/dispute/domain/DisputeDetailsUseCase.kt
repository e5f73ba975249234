/*
 * Extends BaseUseCase and keeps a dispute repository, adding no members.
 */
package com.nortenix.app.dispute.domain

import com.nortenix.app.dispute.data.DisputeRepository
import com.nortenix.app.payment.domain.BaseUseCase

class DisputeDetailsUseCase (
    private val disputeRepository: DisputeRepository
) : BaseUseCase() {
}
