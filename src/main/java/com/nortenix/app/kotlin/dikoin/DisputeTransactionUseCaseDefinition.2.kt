package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.dispute.domain.DisputeTransactionUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DisputeTransactionUseCaseDefinition :
    Function2<Scope, DefinitionParameters, DisputeTransactionUseCase> {
    /**
     * The one dependency comes from the scope by type; parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DisputeTransactionUseCase =
        DisputeTransactionUseCase(scope.get())
}
