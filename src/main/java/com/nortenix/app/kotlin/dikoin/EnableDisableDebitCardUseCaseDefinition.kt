/*
 * Koin definition that builds an EnableDisableDebitCardUseCase around the DebitCardRepository from
 * the scope, unqualified. Resolution fails if the scope provides no such repository.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.debitcard.domain.EnableDisableDebitCardUseCase
import com.nortenix.debitcard.repository.DebitCardRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EnableDisableDebitCardUseCaseDefinition : Function2<Scope, DefinitionParameters, EnableDisableDebitCardUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EnableDisableDebitCardUseCase =
        EnableDisableDebitCardUseCase(scope.get(DebitCardRepository::class, null, null))
}
