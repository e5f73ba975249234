/*
 * Signs up a new user by fetching a client token and then sending it with the sign-up params,
 * which this use case first fills with device details.
 */
package com.nortenix.app.kotlin.authentication.register.usecase

import android.os.Build
import com.nortenix.app.kotlin.authentication.register.model.UserSignUpParams
import com.nortenix.app.kotlin.authentication.register.repository.RegisterRepository
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils

class RegisterUseCase(private val registerRepository: RegisterRepository) : BaseUseCase() {

    operator fun invoke(userSignUpParams: UserSignUpParams): Result<String> {
        val token = registerRepository.getClientTokenCall()
        if (token.success && token.data != null) {
            // Device fields are set only after the token call succeeds, so a failed token leaves
            // the caller's userSignUpParams untouched; on success that same object is changed in
            // place.
            userSignUpParams.deviceName = Build.MANUFACTURER + " " + Build.MODEL
            userSignUpParams.deviceId = CommonSharedPrefUtils.fcmToken.toString()
            val data = registerRepository.signUp(token.data!!,userSignUpParams)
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
