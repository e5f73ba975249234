/*
 * Fetches dispute metadata from the repository for runAsync, returning its data or throwing the
 * result's error.
 */
package com.nortenix.app.dispute.ui.main

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * A no-argument callback bound to the view model.
 */
class GetDisputeMetaDataFunction(@JvmField val viewModel: DisputeViewModel): Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        val result = viewModel.disputeRepository.getDisputeMetaData()
        // A success that carries null data also throws.
        if (result.success && result.data != null) return result.data
        throw result.toThrowable()
    }
}
