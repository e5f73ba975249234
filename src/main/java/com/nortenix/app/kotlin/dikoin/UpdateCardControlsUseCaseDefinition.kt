/*
 * Builds UpdateCardControlsUseCase for Koin around the DebitCardRepository resolved from the
 * calling scope. Definition parameters are ignored.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.debitcard.domain.UpdateCardControlsUseCase
import com.nortenix.debitcard.repository.DebitCardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UpdateCardControlsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, UpdateCardControlsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateCardControlsUseCase {
        // Each call to invoke constructs a new use case. Resolution fails if the scope cannot
        // supply a DebitCardRepository.
        return UpdateCardControlsUseCase(scope.get<DebitCardRepository>())
    }
}
