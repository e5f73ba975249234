/*
 * Gives Koin an AddTopUpFavouritesUseCase built around the TopUpRepository resolved from the
 * scope. That repository must therefore have a definition before this one is first resolved.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.topup.repository.TopUpRepository
import com.nortenix.app.payment.domain.topup.AddTopUpFavouritesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AddTopUpFavouritesUseCaseDefinition : Function2<Scope, DefinitionParameters, AddTopUpFavouritesUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = AddTopUpFavouritesUseCase(
        scope.get<TopUpRepository>()
    )
}
