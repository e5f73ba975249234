/*
 * Cash deposit dispute submission through the inherited upload-then-create flow, unchanged.
 */
package com.nortenix.app.dispute.domain

import com.nortenix.app.dispute.data.DisputeRepository

class DisputeWLFCashDepositUseCase(disputeRepository: DisputeRepository) : BaseDisputeUseCase(disputeRepository) {

}
