package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.dispute.domain.CreateDebitCardDisputeUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CreateDebitCardDisputeUseCaseDefinition :
    Function2<Scope, DefinitionParameters, CreateDebitCardDisputeUseCase> {
    /**
     * Resolves the use case's one dependency by type from the scope; p2 is unused.
     */
    override fun invoke(scope: Scope, p2: DefinitionParameters): CreateDebitCardDisputeUseCase =
        CreateDebitCardDisputeUseCase(scope.get())
}
