/*
 * Builds the use case for an approved VCAS card transaction from the card verification repository
 * and a payment request repository.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.debitcard.repository.PaymentRequestApiRepository
import com.nortenix.debitcard.visa_transaction_verification.domain.VisaCardTransactionVCASApprovedUseCase
import com.nortenix.debitcard.visa_transaction_verification.repository.VerifyCardTransactionRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VisaCardTransactionVcasApprovedUseCaseDefinition : Function2<Scope, DefinitionParameters, VisaCardTransactionVCASApprovedUseCase> {
    /**
     * PaymentRequestApiRepository here comes from the debitcard package. It is a different type
     * from the one in app.payment.repository used by the account and top-up definitions, so each
     * type needs its own registration.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = VisaCardTransactionVCASApprovedUseCase(
        scope.get<VerifyCardTransactionRepository>(),
        scope.get<PaymentRequestApiRepository>()
    )
}
