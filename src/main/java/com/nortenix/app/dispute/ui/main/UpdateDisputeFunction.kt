/*
 * Sends a DisputeUpdateRequest for updateDispute and hands runAsync the response data, which may
 * be null on success, or throws the failure.
 */
package com.nortenix.app.dispute.ui.main

import com.nortenix.app.dispute.data.model.DisputeUpdateRequest
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class UpdateDisputeFunction(@JvmField val viewModel: DisputeViewModel,@JvmField val request: DisputeUpdateRequest): Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        val result = viewModel.disputeRepository.updateDisputeTicket(request)
        if (result.success) return result.data
        throw result.toThrowable()
    }
}
