package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.dispute.domain.DisputeWLFCashDepositUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DisputeWLFCashDepositUseCaseDefinition :
    Function2<Scope, DefinitionParameters, DisputeWLFCashDepositUseCase> {
    /**
     * Runs lazily on first request, and any parameters passed to get are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): DisputeWLFCashDepositUseCase =
       DisputeWLFCashDepositUseCase(scope.get() )
}
