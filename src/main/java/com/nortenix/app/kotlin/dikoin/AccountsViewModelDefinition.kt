/*
 * Builds an AccountsViewModel for Koin from nine collaborators resolved in the calling scope: two
 * payment repositories and seven payment use cases. The object has the form Koin expects of a
 * definition, a function taking a scope and parameters and returning the instance, so it can be
 * registered in place of a lambda.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.GetAllPaymentSourcesUseCase
import com.nortenix.app.payment.domain.LoadWalletConfirmUseCase
import com.nortenix.app.payment.domain.LoadWalletTransferOTPUseCase
import com.nortenix.app.payment.domain.LoadWalletTransferUseCase
import com.nortenix.app.payment.domain.UnLoadWalletInfoUseCase
import com.nortenix.app.payment.domain.UnLoadWalletPaymentUseCase
import com.nortenix.app.payment.domain.add_bank.AddBankUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.viewmodel.AccountsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AccountsViewModelDefinition : Function2<Scope, DefinitionParameters, AccountsViewModel> {
    /**
     * Arguments are positional, so their order must follow the AccountsViewModel constructor. Each
     * get fails at creation time if its type has no definition reachable from the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = AccountsViewModel(
        scope.get<PaymentRequestApiRepository>(),
        scope.get<PaymentProfileApiRepository>(),
        scope.get<GetAllPaymentSourcesUseCase>(),
        scope.get<LoadWalletConfirmUseCase>(),
        scope.get<LoadWalletTransferUseCase>(),
        scope.get<LoadWalletTransferOTPUseCase>(),
        scope.get<UnLoadWalletInfoUseCase>(),
        scope.get<UnLoadWalletPaymentUseCase>(),
        scope.get<AddBankUseCase>()
    )
}
