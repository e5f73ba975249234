/*
 * Builds GetCardsChargesUseCase for Koin around the DebitCardRepository resolved from the calling
 * scope. Definition parameters are ignored.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.debitcard.domain.GetCardsChargesUseCase
import com.nortenix.debitcard.repository.DebitCardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetCardsChargesUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetCardsChargesUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCardsChargesUseCase {
        // Each call to invoke constructs a new use case. Resolution fails if the scope lacks a
        // DebitCardRepository.
        return GetCardsChargesUseCase(scope.get<DebitCardRepository>())
    }
}
