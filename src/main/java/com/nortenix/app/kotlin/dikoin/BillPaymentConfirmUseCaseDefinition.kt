/*
 * Builds a BillPaymentConfirmUseCase for Koin, handing it the PaymentRequestApiRepository that the
 * container resolves from its current scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.bill_payments.BillPaymentConfirmUseCase
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import org.koin.core.definition.Definition

val BillPaymentConfirmUseCaseDefinition: Definition<BillPaymentConfirmUseCase> = {
    BillPaymentConfirmUseCase(
        get<PaymentRequestApiRepository>(),
    )
}
