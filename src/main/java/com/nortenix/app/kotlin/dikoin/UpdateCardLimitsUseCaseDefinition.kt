/*
 * Builds UpdateCardLimitsUseCase for Koin around the DebitCardRepository found in the calling
 * scope. Definition parameters are ignored.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.debitcard.domain.UpdateCardLimitsUseCase
import com.nortenix.debitcard.repository.DebitCardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UpdateCardLimitsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, UpdateCardLimitsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateCardLimitsUseCase {
        // Each call to invoke creates a new use case. Resolution fails if no DebitCardRepository
        // definition is reachable.
        return UpdateCardLimitsUseCase(scope.get<DebitCardRepository>())
    }
}
