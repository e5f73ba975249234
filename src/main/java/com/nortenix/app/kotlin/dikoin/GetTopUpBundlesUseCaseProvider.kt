/*
 * Koin definition that creates a GetTopUpBundlesUseCase from one dependency resolved in the scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.topup.GetTopUpBundlesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetTopUpBundlesUseCaseProvider: (Scope, DefinitionParameters)-> GetTopUpBundlesUseCase {
    override fun invoke(scope: Scope, it: DefinitionParameters): GetTopUpBundlesUseCase {
        // scope.get() infers the type to look up from the constructor's first parameter.
        return GetTopUpBundlesUseCase(scope.get())
    }

}
