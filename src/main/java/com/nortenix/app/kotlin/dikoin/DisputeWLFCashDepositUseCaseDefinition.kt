/*
 * Koin definition for DisputeWLFCashDepositUseCase. On each invocation it looks up the unqualified
 * DisputeRepository in the given scope and wraps it, leaving the definition parameters unread.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.dispute.data.DisputeRepository
import com.nortenix.app.dispute.domain.DisputeWLFCashDepositUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DisputeWLFCashDepositUseCaseDefinition :
    Function2<Scope, DefinitionParameters, DisputeWLFCashDepositUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): DisputeWLFCashDepositUseCase {
        return DisputeWLFCashDepositUseCase(scope.get<DisputeRepository>(null, null))
    }
}
