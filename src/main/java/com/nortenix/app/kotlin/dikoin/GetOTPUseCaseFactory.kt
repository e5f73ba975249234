/*
 * Supplies Koin with a GetOTPUseCase whose only dependency, the RegisterRepository, is looked up
 * in the scope passed to invoke.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.authentication.register.repository.RegisterRepository
import com.nortenix.app.kotlin.authentication.register.usecase.GetOTPUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetOTPUseCaseFactory  : Function2<Scope, DefinitionParameters, GetOTPUseCase> {
    /**
     * Each call builds a new instance, so whether it is shared depends on how this object is
     * registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetOTPUseCase = GetOTPUseCase(scope.get<RegisterRepository>())
}
