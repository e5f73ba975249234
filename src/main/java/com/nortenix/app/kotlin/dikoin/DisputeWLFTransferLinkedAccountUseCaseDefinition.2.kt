package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.dispute.domain.DisputeWLFTransferLinkedAccountUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DisputeWLFTransferLinkedAccountUseCaseDefinition :
    Function2<Scope, DefinitionParameters, DisputeWLFTransferLinkedAccountUseCase> {
    /**
     * Registered as single, so this runs once per container and the resulting instance is then
     * shared.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): DisputeWLFTransferLinkedAccountUseCase = DisputeWLFTransferLinkedAccountUseCase(scope.get())
}
