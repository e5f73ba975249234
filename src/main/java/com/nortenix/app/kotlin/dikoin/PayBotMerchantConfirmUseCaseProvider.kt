/*
 * Koin definition that builds a PayBotMerchantConfirmUseCase from a context and the payment
 * request repository.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.pay_bot_merchant.PayBotMerchantConfirmUseCase
import org.koin.android.ext.koin.androidContext

object PayBotMerchantConfirmUseCaseProvider : (
    org.koin.core.scope.Scope,
    org.koin.core.parameter.DefinitionParameters
) -> PayBotMerchantConfirmUseCase {

    override operator fun invoke(
        scope: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.DefinitionParameters
    ): PayBotMerchantConfirmUseCase {
        // Both arguments are resolved by their parameter types, so the context comes from what the
        // scope registers, not from the definition parameters.
        return PayBotMerchantConfirmUseCase(
            context = scope.get(),
            paymentRequestApiRepository = scope.get()
        )
    }

}
