/*
 * Koin definition that assembles a WalletViewModel from two repositories and six use cases, all
 * resolved from the scope by parameter type.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.viewmodel.WalletViewModel

object WalletViewModelProvider :
    (
        org.koin.core.scope.Scope,
        org.koin.core.parameter.DefinitionParameters,
    ) -> WalletViewModel {

    /**
     * Every dependency must already be registered in the scope, or Koin's resolution fails when
     * the view model is built; the definition parameters are not used.
     */
    override operator fun invoke(
        scope: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.DefinitionParameters,
    ): WalletViewModel =
        WalletViewModel(
            paymentRequestApiRepository = scope.get(),
            paymentProfileApiRepository = scope.get(),
            getWalletAfterTokenUseCase = scope.get(),
            getWalletUseCase = scope.get(),
            getAccountLimitsUseCase = scope.get(),
            callWalletToWalletTransfer = scope.get(),
            getPinBlockWithWalletStatusUseCase = scope.get(),
            callWalletToWalletConfirm = scope.get()
        )
}
