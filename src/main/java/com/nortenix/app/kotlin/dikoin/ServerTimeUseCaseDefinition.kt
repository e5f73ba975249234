/*
 * Koin definition function that wraps the scope's ServerTimeRepository in a new ServerTimeUseCase.
 * VerifyCardTransactionViewModelDefinition resolves this use case by type.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.common.domain.ServerTimeUseCase
import com.nortenix.common.repository.ServerTimeRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServerTimeUseCaseDefinition :
    Function2<Scope, DefinitionParameters, ServerTimeUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ServerTimeUseCase =
        ServerTimeUseCase(scope.get<ServerTimeRepository>())
}
