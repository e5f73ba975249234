/*
 * Exposes the injected LoginSignUpRepository as a public property. The class body declares no
 * members of its own.
 */
package com.nortenix.app.payment.domain.authentication

import com.nortenix.app.kotlin.authentication.repository.LoginSignUpRepository
import com.nortenix.app.payment.domain.BaseUseCase
import javax.inject.Inject

class LoginWithOutPasswordUseCase @Inject constructor (val loginApiRepository: LoginSignUpRepository) :
    BaseUseCase() {


}
