/*
 * Koin definition that builds a PayBotMerchantTransferUseCase from a context and the payment
 * request repository.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.pay_bot_merchant.PayBotMerchantTransferUseCase
import org.koin.android.ext.koin.androidContext

object PayBotMerchantTransferUseCaseProvider : (
    org.koin.core.scope.Scope,
    org.koin.core.parameter.DefinitionParameters
) -> PayBotMerchantTransferUseCase {

    override operator fun invoke(
        scope: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.DefinitionParameters
    ): PayBotMerchantTransferUseCase {
        // Both arguments are resolved by parameter type from the scope; the definition parameters
        // are not read.
        return PayBotMerchantTransferUseCase(
            context = scope.get(),
            paymentRequestApiRepository = scope.get()
        )
    }

}
