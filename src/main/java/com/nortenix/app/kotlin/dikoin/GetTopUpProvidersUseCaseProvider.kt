/*
 * Koin definition that creates a GetTopUpProvidersUseCase from one dependency resolved in the
 * scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.topup.GetTopUpProvidersUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetTopUpProvidersUseCaseProvider: (Scope, DefinitionParameters)-> GetTopUpProvidersUseCase {
    override fun invoke(scope: Scope, it: DefinitionParameters): GetTopUpProvidersUseCase {
        // scope.get() infers the type to look up from the constructor's first parameter.
        return GetTopUpProvidersUseCase(scope.get())
    }

}
