/*
 * Creates a VerifyOTPUseCase for Koin, giving it the RegisterRepository looked up in the invoking
 * scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.authentication.register.repository.RegisterRepository
import com.nortenix.app.kotlin.authentication.register.usecase.VerifyOTPUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VerifyOTPUseCaseFactory  : Function2<Scope, DefinitionParameters, VerifyOTPUseCase> {
    /**
     * When the scope cannot reach a RegisterRepository definition, Koin throws and no use case is
     * built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VerifyOTPUseCase =
        VerifyOTPUseCase(scope.get<RegisterRepository>())
}
