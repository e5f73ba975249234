/*
 * Validates an MPIN in two steps. It fetches encryption keys, passing true, then requests an MPIN
 * token using the stored user access token, the entered MPIN and the key data. If both steps
 * succeed, it resets the stored MPIN data and returns a successful Result holding true. If either
 * step fails, that step's own failure is returned and the later steps do not run.
 */
package com.nortenix.app.kotlin.home.widgets.domain

import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils

class ValidateMPINUseCase(
    private val paymentProfileApiRepository: PaymentProfileApiRepository,
    private val paymentRequestApiRepository: PaymentRequestApiRepository
) : BaseUseCase() {

    operator fun invoke(mpin: String): Result<Boolean> {
        val keyResult = paymentRequestApiRepository.getEncryptionKeys(true)
        if (keyResult.success) {
            val tokenResult = paymentProfileApiRepository.getMPINToken(
                CommonSharedPrefUtils.getUserAccessToken(), mpin, keyResult.data!!)

            if (tokenResult.success) {
                SharedPreferenceUtils.resetToNormalMPINData()
                return Result(true, true)
            } else {
                return tokenResult.failure()
            }
        } else {
            return keyResult.failure()
        }
    }

}
