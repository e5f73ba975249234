/*
 * Builds a SignInUseCase for Koin from two dependencies taken from the invoking scope: the
 * RegisterRepository and the UserInfoApiRepository.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.authentication.register.repository.RegisterRepository
import com.nortenix.app.kotlin.authentication.register.usecase.SignInUseCase
import com.nortenix.common.api.UserInfoApiRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SignInUseCaseFactory : Function2<Scope, DefinitionParameters, SignInUseCase> {
    /**
     * Both repositories are resolved on every invoke, so their lifetimes follow their own Koin
     * definitions, not this one.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SignInUseCase=
        SignInUseCase(scope.get<RegisterRepository>(), scope.get<UserInfoApiRepository>())
}
