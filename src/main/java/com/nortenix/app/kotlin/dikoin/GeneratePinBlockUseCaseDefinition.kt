/*
 * Builds GeneratePinBlockUseCase for Koin. Its only dependency is the PaymentRequestApiRepository
 * resolved from the calling scope, and definition parameters are ignored.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.debitcard.domain.GeneratePinBlockUseCase
import com.nortenix.debitcard.repository.PaymentRequestApiRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GeneratePinBlockUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GeneratePinBlockUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GeneratePinBlockUseCase {
        // Every call to invoke constructs a new use case around whatever repository the scope
        // returns.
        return GeneratePinBlockUseCase(scope.get<PaymentRequestApiRepository>())
    }
}
