/*
 * Koin definition that builds a GetPhysicalDebitCardUseCase from DebitCardRepository, which
 * DebitCardManagementModule registers as a single. When both are loaded, this use case gets that
 * module's shared repository instance.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.dispute.domain.GetPhysicalDebitCardUseCase
import com.nortenix.debitcard.repository.DebitCardRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetPhysicalDebitCardUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetPhysicalDebitCardUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): GetPhysicalDebitCardUseCase {
        return GetPhysicalDebitCardUseCase(scope.get<DebitCardRepository>(null, null))
    }
}
