/*
 * Verifies the MPIN by passing verifyMPIN the stored user access token, read when invoke runs,
 * together with SecurityParams. A failed Result is thrown; otherwise its untyped data is returned.
 */
package com.nortenix.app.payment.viewmodel

import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.common.utils.CommonSharedPrefUtils

class VerifyMpinAction (
    private val viewModel: WalletViewModel,
    private val securityParams: SecurityParams) : Function0<Any?> {
    override fun invoke(): Any? {
        val userAccessToken = CommonSharedPrefUtils.getUserAccessToken()
        val result = viewModel.paymentProfileApiRepository.verifyMPIN(userAccessToken, securityParams)
        if (!result.success) throw result.toThrowable()
        return result.data
    }
}
