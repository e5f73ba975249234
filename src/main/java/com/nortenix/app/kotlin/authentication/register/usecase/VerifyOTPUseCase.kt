/*
 * Verifies an OTP for a mobile number, fetching a client token first and sending it with the code.
 */
package com.nortenix.app.kotlin.authentication.register.usecase

import com.nortenix.app.kotlin.authentication.register.repository.RegisterRepository
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.common.model.Result

class VerifyOTPUseCase(private val registerRepository: RegisterRepository) : BaseUseCase() {

    operator fun invoke(mobileNumber: String, otp: String): Result<String> {
        val token = registerRepository.getClientTokenCall()
        if (token.success && token.data != null) {
            val data =
                registerRepository.verifyOTPCode(token.data!!, otp, mobileNumber)
            return if (data.success && data.data != null) {
                Result(true, data.data)
            } else {
                data.failure()
            }
        } else {
            return token.failure()
        }
    }
}
