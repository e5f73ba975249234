/*
 * Makes the same create-MPIN call as CreateMpinAction, but with NewSecurityParams, so the
 * createMPIN overload for that type is chosen. A failed Result is thrown as its throwable;
 * otherwise its data is returned.
 */
package com.nortenix.app.payment.viewmodel

import com.nortenix.app.payment.profile.models.NewSecurityParams
import com.nortenix.common.api.ApiResponse

class CreateMpinWithNewParamsAction (
    private val viewModel: WalletViewModel,
    private val securityParams: NewSecurityParams) : Function0<ApiResponse<*>?> {
    override fun invoke(): ApiResponse<*>? {
        val result = viewModel.paymentProfileApiRepository.createMPIN(securityParams)
        if (!result.success) throw result.toThrowable()
        return result.data
    }
}
