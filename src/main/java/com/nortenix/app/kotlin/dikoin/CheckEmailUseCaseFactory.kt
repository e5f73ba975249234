/*
 * Builds a CheckEmailUseCase for Koin, pulling its RegisterRepository from whichever scope invokes
 * the definition.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.authentication.register.repository.RegisterRepository
import com.nortenix.app.kotlin.authentication.register.usecase.CheckEmailUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * A Function2 of Scope and DefinitionParameters has the same shape as Koin's scope-receiver
 * definition lambda, so this object can be registered directly.
 */
object CheckEmailUseCaseFactory   : Function2<Scope, DefinitionParameters, CheckEmailUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckEmailUseCase = CheckEmailUseCase(scope.get<RegisterRepository>())
}
