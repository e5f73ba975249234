/*
 * Builds a RegisterUseCase for Koin, passing it the RegisterRepository resolved from the scope
 * that runs the definition.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.authentication.register.repository.RegisterRepository
import com.nortenix.app.kotlin.authentication.register.usecase.RegisterUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RegisterUseCaseFactory : Function2<Scope, DefinitionParameters, RegisterUseCase>  {
    /**
     * get resolves by the reified type argument alone, with no qualifier, so the default
     * RegisterRepository definition is used.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegisterUseCase =
        RegisterUseCase(scope.get<RegisterRepository>())

}
