/*
 * Builds a GetAllPaymentSourcesForMerchantUseCase for Koin from the payment profile and payment
 * request repositories held in the scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.bill_payments.GetAllPaymentSourcesForMerchantUseCase

object GetAllPaymentSourcesForMerchantUseCaseProvider : (
    org.koin.core.scope.Scope,
    org.koin.core.parameter.DefinitionParameters
) -> GetAllPaymentSourcesForMerchantUseCase {

    override operator fun invoke(
        scope: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.DefinitionParameters
    ): GetAllPaymentSourcesForMerchantUseCase {
        // Named arguments tie each scope.get() to its parameter, so reordering the constructor's
        // parameters does not break this call.
        return GetAllPaymentSourcesForMerchantUseCase(
            paymentProfileApiRepository = scope.get(),
            paymentRequestApiRepository = scope.get()
        )
    }

}
