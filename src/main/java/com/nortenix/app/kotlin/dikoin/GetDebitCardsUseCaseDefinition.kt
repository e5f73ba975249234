/*
 * Builds GetDebitCardsUseCase for Koin around the DebitCardRepository found in the calling scope.
 * Definition parameters are ignored.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.debitcard.domain.GetDebitCardsUseCase
import com.nortenix.debitcard.repository.DebitCardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetDebitCardsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetDebitCardsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetDebitCardsUseCase {
        // Each call to invoke creates a new use case. Resolution fails if no DebitCardRepository
        // definition is reachable.
        return GetDebitCardsUseCase(scope.get<DebitCardRepository>())
    }
}
