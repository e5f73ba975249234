/*
 * Supplies Koin with a DisputeWLFTransferLinkedAccountUseCase built around the DisputeRepository
 * found by type in the scope. It reads no runtime parameters and resolves the same repository type
 * as the other dispute use case definitions.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.dispute.data.DisputeRepository
import com.nortenix.app.dispute.domain.DisputeWLFTransferLinkedAccountUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DisputeWLFTransferLinkedAccountUseCaseDefinition :
    Function2<Scope, DefinitionParameters, DisputeWLFTransferLinkedAccountUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): DisputeWLFTransferLinkedAccountUseCase {
        return DisputeWLFTransferLinkedAccountUseCase(scope.get<DisputeRepository>(null, null))
    }
}
