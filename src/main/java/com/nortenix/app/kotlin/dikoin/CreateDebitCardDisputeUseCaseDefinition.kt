/*
 * Koin definition function that builds a CreateDebitCardDisputeUseCase from the unqualified
 * DisputeRepository in the given scope. It ignores the parameters it receives, and resolution
 * fails if no DisputeRepository definition is loaded.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.dispute.data.DisputeRepository
import com.nortenix.app.dispute.domain.CreateDebitCardDisputeUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateDebitCardDisputeUseCaseDefinition :
    Function2<Scope, DefinitionParameters, CreateDebitCardDisputeUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): CreateDebitCardDisputeUseCase {
        return CreateDebitCardDisputeUseCase(scope.get<DisputeRepository>(null, null))
    }
}
