/*
 * Koin definition function that builds a VerifyCardTransactionViewModel from three Visa
 * transaction use cases and ServerTimeUseCase. ServerTimeUseCaseDefinition constructs that last
 * one from ServerTimeRepository.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.common.domain.ServerTimeUseCase
import com.nortenix.debitcard.visa_transaction_verification.domain.VisaCardTransactionUseCase
import com.nortenix.debitcard.visa_transaction_verification.domain.VisaCardTransactionVCASApprovedUseCase
import com.nortenix.debitcard.visa_transaction_verification.domain.VisaCardTransactionVCASDeclinedUseCase
import com.nortenix.debitcard.visa_transaction_verification.viewmodel.VerifyCardTransactionViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VerifyCardTransactionViewModelDefinition :
    Function2<Scope, DefinitionParameters, VerifyCardTransactionViewModel> {
    /**
     * Resolution is by type, in constructor order: the base transaction, VCAS approved, VCAS
     * declined, then server time. The parameters are unused, and a type missing from the scope
     * makes Koin throw.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): VerifyCardTransactionViewModel =
        VerifyCardTransactionViewModel(
            scope.get<VisaCardTransactionUseCase>(),
            scope.get<VisaCardTransactionVCASApprovedUseCase>(),
            scope.get<VisaCardTransactionVCASDeclinedUseCase>(),
            scope.get<ServerTimeUseCase>()
        )
}
