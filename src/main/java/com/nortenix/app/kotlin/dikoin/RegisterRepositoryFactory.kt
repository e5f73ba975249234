/*
 * Supplies Koin with a RegisterRepository built on the NetworkUtils instance resolved from the
 * invoking scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.authentication.register.repository.RegisterRepository
import com.nortenix.common.utils.NetworkUtils

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RegisterRepositoryFactory :  Function2<Scope, DefinitionParameters, RegisterRepository> {
    /**
     * The CheckEmail, GetOTP, Register, SignIn, SuggestORVerify and VerifyOTP factories here all
     * ask their scope for a RegisterRepository.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegisterRepository =
            RegisterRepository(scope.get<NetworkUtils>())
}
