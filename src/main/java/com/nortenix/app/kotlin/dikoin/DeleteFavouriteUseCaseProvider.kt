/*
 * Koin definition that creates a DeleteFavouriteUseCase from one dependency in the scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.topup.DeleteFavouriteUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeleteFavouriteUseCaseProvider: (Scope, DefinitionParameters)-> DeleteFavouriteUseCase {
    override fun invoke(scope: Scope, it: DefinitionParameters): DeleteFavouriteUseCase {
        // The argument is positional, so scope.get() resolves the type of the constructor's first
        // parameter.
        return DeleteFavouriteUseCase(scope.get())
    }

}
