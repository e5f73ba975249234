/*
 * Koin definition that builds a PayBotMerchantTransferOTPUseCase from a context and the payment
 * request repository.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.pay_bot_merchant.PayBotMerchantTransferOTPUseCase
import org.koin.android.ext.koin.androidContext

object PayBotMerchantTransferOTPUseCaseProvider : (
    org.koin.core.scope.Scope,
    org.koin.core.parameter.DefinitionParameters
) -> PayBotMerchantTransferOTPUseCase {

    override operator fun invoke(
        scope: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.DefinitionParameters
    ): PayBotMerchantTransferOTPUseCase {
        // Both arguments are resolved by parameter type from the scope; the definition parameters
        // passed in at injection time are not read.
        return PayBotMerchantTransferOTPUseCase(
            context = scope.get(),
            paymentRequestApiRepository = scope.get()
        )
    }

}
