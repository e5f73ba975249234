/*
 * Creates the MPIN from SecurityParams through the view model's profile repository. A failed
 * Result is thrown as its throwable; otherwise its data is returned when runAsync invokes it.
 */
package com.nortenix.app.payment.viewmodel

import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.common.api.ApiResponse

class CreateMpinAction (
    private val viewModel: WalletViewModel,
    private val securityParams: SecurityParams) : Function0<ApiResponse<*>?> {
    override fun invoke(): ApiResponse<*>? {
        val result = viewModel.paymentProfileApiRepository.createMPIN(securityParams)
        if (!result.success) throw result.toThrowable()
        return result.data
    }
}
