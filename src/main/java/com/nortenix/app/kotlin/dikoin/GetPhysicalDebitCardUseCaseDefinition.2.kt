package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.dispute.domain.GetPhysicalDebitCardUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetPhysicalDebitCardUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetPhysicalDebitCardUseCase> {
    /**
     * Lookup is by type, so a missing binding fails only when this definition first runs.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPhysicalDebitCardUseCase =
        GetPhysicalDebitCardUseCase(scope.get())
}
