/*
 * Builds a DeleteBillPaymentRequestUseCase for Koin by resolving its PaymentRequestApiRepository
 * from the requesting scope. BillsDueModuleDefinition registers this factory as a singleton.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.bill_payments.DeleteBillPaymentRequestUseCase
import com.nortenix.app.payment.repository.PaymentRequestApiRepository


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeleteBillPaymentRequestUseCaseFactory : Function2<Scope, DefinitionParameters, DeleteBillPaymentRequestUseCase> {
    /**
     * Because the use case is a singleton, this runs once per container, and the repository
     * resolved here stays with that instance.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteBillPaymentRequestUseCase = DeleteBillPaymentRequestUseCase(
        scope.get(PaymentRequestApiRepository::class, null, null)
    )
}
