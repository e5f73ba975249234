/*
 * Creates VisaCardTransactionUseCase with the VerifyCardTransactionRepository resolved from the
 * Koin scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.debitcard.visa_transaction_verification.domain.VisaCardTransactionUseCase
import com.nortenix.debitcard.visa_transaction_verification.repository.VerifyCardTransactionRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VisaCardTransactionUseCaseDefinition : Function2<Scope, DefinitionParameters, VisaCardTransactionUseCase> {
    /**
     * Whether this instance is shared or rebuilt on each request depends on how the definition is
     * registered, not on this object.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = VisaCardTransactionUseCase(
        scope.get<VerifyCardTransactionRepository>()
    )
}
