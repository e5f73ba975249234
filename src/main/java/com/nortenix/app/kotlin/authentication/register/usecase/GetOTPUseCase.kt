/*
 * Requests an OTP for a phone number: a client token is fetched first, and only when that succeeds
 * are the country code, number and GSM provider sent with it.
 */
package com.nortenix.app.kotlin.authentication.register.usecase

import com.nortenix.app.kotlin.authentication.register.repository.RegisterRepository
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.common.model.Result

class GetOTPUseCase(private val registerRepository: RegisterRepository) : BaseUseCase() {

    operator fun invoke(countryCode : String?, mobileNumber : String?, gsmProvider : String?): Result<String> {
        val token = registerRepository.getClientTokenCall()
        if (token.success && token.data != null) {
            // The three inputs may be null and are passed on unchanged, with no check here.
            val data = registerRepository.sendOTPVerificationCode(countryCode, mobileNumber, gsmProvider, token.data!!)
            return if(data.success && data.data != null){
                Result(true,data.data)
            } else {
                data.failure()
            }
        } else {
            return token.failure()
        }
    }
}
