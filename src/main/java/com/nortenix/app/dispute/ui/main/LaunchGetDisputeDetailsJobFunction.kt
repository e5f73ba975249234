/*
 * Loads one ticket by its code for getDisputeDetails and converts it with UITicket.convert, for
 * runAsync2 to post into the details LiveData.
 */
package com.nortenix.app.dispute.ui.main

import com.nortenix.app.dispute.ui.model.UITicket

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class LaunchGetDisputeDetailsJobFunction(@JvmField val viewModel: DisputeViewModel,@JvmField val ticketCode: String): Lambda<Any?>(0),
    Function0<Any?> {
    /** The ticket, converted for the screens. */
    override fun invoke(): Any? {
        val result = viewModel.disputeRepository.getDisputeDetails(ticketCode)
        // A success with null data throws.
        if (result.success && result.data != null) return UITicket.convert(result.data!!)
        throw result.toThrowable()
    }
}
