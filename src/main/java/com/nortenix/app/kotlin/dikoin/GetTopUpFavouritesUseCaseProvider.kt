/*
 * Koin definition that creates a GetTopUpFavouritesUseCase from one dependency resolved in the
 * scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.topup.GetTopUpFavouritesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetTopUpFavouritesUseCaseProvider: (Scope, DefinitionParameters)-> GetTopUpFavouritesUseCase {
    override fun invoke(scope: Scope, it: DefinitionParameters): GetTopUpFavouritesUseCase {
        // scope.get() infers the type to look up from the constructor's first parameter, passed
        // positionally.
        return GetTopUpFavouritesUseCase(scope.get())
    }

}
