/*
 * Builds an AddBankUseCase for Koin from two repositories resolved in the scope; the definition
 * parameters are ignored.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.add_bank.AddBankUseCase

object AddBankUseCaseProvider : (
    org.koin.core.scope.Scope,
    org.koin.core.parameter.DefinitionParameters
) -> AddBankUseCase {

    override operator fun invoke(
        scope: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.DefinitionParameters
    ): AddBankUseCase {
        // Each scope.get() infers the type it looks up from the named constructor parameter it
        // fills.
        return AddBankUseCase(
            paymentProfileApiRepository = scope.get(),
            paymentRequestApiRepository = scope.get()
        )
    }

}
