/*
 * Builds a DisputeTransactionUseCase for Koin by resolving the unqualified DisputeRepository from
 * the given scope. The caller-supplied parameters are never read, so the result depends only on
 * what the container holds.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.dispute.data.DisputeRepository
import com.nortenix.app.dispute.domain.DisputeTransactionUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DisputeTransactionUseCaseDefinition :
    Function2<Scope, DefinitionParameters, DisputeTransactionUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): DisputeTransactionUseCase {
        return DisputeTransactionUseCase(scope.get<DisputeRepository>(null, null))
    }
}
