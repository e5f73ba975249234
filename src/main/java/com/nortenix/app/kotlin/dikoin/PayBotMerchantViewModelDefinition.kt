/*
 * Koin definition function that assembles a PayBotMerchantViewModel from two payment repositories
 * and three use cases, all looked up by type in the scope passed to invoke.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.pay_bot_merchant.PayBotMerchantConfirmUseCase
import com.nortenix.app.payment.domain.pay_bot_merchant.PayBotMerchantTransferOTPUseCase
import com.nortenix.app.payment.domain.pay_bot_merchant.PayBotMerchantTransferUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.viewmodel.PayBotMerchantViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PayBotMerchantViewModelDefinition : Function2<Scope, DefinitionParameters, PayBotMerchantViewModel> {
    /**
     * Each scope.get resolves by type in constructor order, and Koin throws for any unbound type,
     * so no view model is built. The parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PayBotMerchantViewModel =
            PayBotMerchantViewModel(scope.get<PaymentRequestApiRepository>(), scope.get<PaymentProfileApiRepository>(), scope.get<PayBotMerchantConfirmUseCase>(),scope.get<PayBotMerchantTransferUseCase>(),scope.get<PayBotMerchantTransferOTPUseCase>())
}
