/*
 * Creates CreateTopUpPaymentRequestID from the top-up repository and the payment request
 * repository, both found in the Koin scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.topup.repository.TopUpRepository
import com.nortenix.app.payment.domain.topup.CreateTopUpPaymentRequestID
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CreateTopUpPaymentRequestIdDefinition : Function2<Scope, DefinitionParameters, CreateTopUpPaymentRequestID> {
    /**
     * The top-up repository goes first and the payment request repository second, matching the
     * constructor's parameter order.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = CreateTopUpPaymentRequestID(
        scope.get<TopUpRepository>(),
        scope.get<PaymentRequestApiRepository>()
    )
}
