/*
 * Supplies Koin with a SuggestORVerifyNorteNixIDUseCase, built on the RegisterRepository resolved
 * from whichever scope invokes this definition.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.authentication.register.repository.RegisterRepository
import com.nortenix.app.kotlin.authentication.register.usecase.SuggestORVerifyNorteNixIDUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SuggestORVerifyNorteNixIDUseCaseFactory  : Function2<Scope, DefinitionParameters, SuggestORVerifyNorteNixIDUseCase> {
    /**
     * A new use case object is constructed on every call, so one shared instance needs this object
     * registered as a single definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SuggestORVerifyNorteNixIDUseCase = SuggestORVerifyNorteNixIDUseCase(scope.get<RegisterRepository>())
}
