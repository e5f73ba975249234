/*
 * Creates a BillPaymentTransferUseCase for Koin, resolving its context and payment request
 * repository from the scope.
 */
package com.nortenix.app.kotlin.dikoin

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BillPaymentTransferUseCaseProvider:(Scope, DefinitionParameters) -> com.nortenix.app.payment.domain.bill_payments.BillPaymentTransferUseCase {
    /**
     * The context is looked up by type like any other dependency, so whatever the scope has
     * registered for that type is used.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): com.nortenix.app.payment.domain.bill_payments.BillPaymentTransferUseCase =
        com.nortenix.app.payment.domain.bill_payments.BillPaymentTransferUseCase(
            context = scope.get(),
            paymentRequestApiRepository = scope.get()
        )

}
