/*
 * Builds the use case for a declined VCAS card transaction. Unlike the approved variant, it takes
 * only the card verification repository and no payment request repository.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.debitcard.visa_transaction_verification.domain.VisaCardTransactionVCASDeclinedUseCase
import com.nortenix.debitcard.visa_transaction_verification.repository.VerifyCardTransactionRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VisaCardTransactionVcasDeclinedUseCaseDefinition : Function2<Scope, DefinitionParameters, VisaCardTransactionVCASDeclinedUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = VisaCardTransactionVCASDeclinedUseCase(
        scope.get<VerifyCardTransactionRepository>()
    )
}
