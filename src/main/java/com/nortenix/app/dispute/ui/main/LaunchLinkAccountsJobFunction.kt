/*
 * Fetches the linked bank accounts for getLinkedAccounts and drops null entries.
 */
package com.nortenix.app.dispute.ui.main

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * A no-argument callback bound to the view model.
 */
class LaunchLinkAccountsJobFunction(@JvmField val viewModel: DisputeViewModel): Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        val result = viewModel.paymentProfileApiRepository.getLinkedAccountsNoToken()
        // A success without data yields an empty list instead of an error.
        if (result.success) return result.data?.filterNotNull() ?: emptyList<Any>()
        throw result.toThrowable()
    }
}
