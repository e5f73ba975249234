/*
 * Koin definition function that creates a PayMerchantQRBillUseCase from the payment request
 * repository and its remote data source, both taken from the invoking scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.qrcode.domain.PayMerchantQRBillUseCase
import com.nortenix.app.payment.payment_request.PaymentRequestRemoteDataSource
import com.nortenix.app.payment.repository.PaymentRequestApiRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PayMerchantQRBillUseCaseDefinition :
    Function2<Scope, DefinitionParameters, PayMerchantQRBillUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PayMerchantQRBillUseCase {
        // Arguments follow the constructor's positional order, and the definition parameters are
        // ignored.
        return PayMerchantQRBillUseCase(
            scope.get<PaymentRequestApiRepository>(),
            scope.get<PaymentRequestRemoteDataSource>()
        )
    }
}
