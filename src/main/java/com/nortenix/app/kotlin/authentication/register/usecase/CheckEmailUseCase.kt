/*
 * Asks the register repository whether an email passes its check, first fetching the client token
 * that the check call needs.
 */
package com.nortenix.app.kotlin.authentication.register.usecase

import com.nortenix.app.kotlin.authentication.register.repository.RegisterRepository
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.common.model.Result

class CheckEmailUseCase(private val registerRepository: RegisterRepository) : BaseUseCase() {

    operator fun invoke(email: String): Result<Any> {
        val token = registerRepository.getClientTokenCall()
        if (token.success && token.data != null) {
            val data = registerRepository.checkEmail(email,token.data!!)
            // A success flag with null data is still treated as a failure.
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
