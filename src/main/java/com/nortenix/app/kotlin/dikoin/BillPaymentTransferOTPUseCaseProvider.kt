/*
 * Koin definition that builds a BillPaymentTransferOTPUseCase, as a function object that a module
 * can take in place of a definition lambda.
 */
package com.nortenix.app.kotlin.dikoin

object BillPaymentTransferOTPUseCaseProvider :
    (
        org.koin.core.scope.Scope,
        org.koin.core.parameter.DefinitionParameters,
    ) -> com.nortenix.app.payment.domain.bill_payments.BillPaymentTransferOTPUseCase {
    /**
     * Only the payment request repository is resolved from the scope; parameters passed at
     * injection time are never read.
     */
    override operator fun invoke(
        scope: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.DefinitionParameters,
    ): com.nortenix.app.payment.domain.bill_payments.BillPaymentTransferOTPUseCase =
        com.nortenix.app.payment.domain.bill_payments.BillPaymentTransferOTPUseCase(
            paymentRequestApiRepository = scope.get()
        )
}
