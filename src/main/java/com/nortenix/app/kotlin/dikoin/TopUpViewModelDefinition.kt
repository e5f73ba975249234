/*
 * Koin definition function that builds a TopUpViewModel from eleven top-up use cases resolved by
 * type from the invoking scope. The scope alone supplies them, because the definition parameters
 * are never read.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.topup.viewmodel.TopUpViewModel
import com.nortenix.app.payment.domain.topup.AddTopUpFavouritesUseCase
import com.nortenix.app.payment.domain.topup.CreateTopUpPaymentRequestID
import com.nortenix.app.payment.domain.topup.DeleteFavouriteUseCase
import com.nortenix.app.payment.domain.topup.FetchOneLinkPostPaidBillUseCase
import com.nortenix.app.payment.domain.topup.FetchPostPaidBillUseCase
import com.nortenix.app.payment.domain.topup.GetTopUpBundlesUseCase
import com.nortenix.app.payment.domain.topup.GetTopUpFavouritesUseCase
import com.nortenix.app.payment.domain.topup.GetTopUpProvidersUseCase
import com.nortenix.app.payment.domain.topup.TopUpOneLinkPayThroughCoreAccount
import com.nortenix.app.payment.domain.topup.TopUpOneLinkPayThroughWalletUseCase
import com.nortenix.app.payment.domain.topup.TopUpOneLinkTransferOTPUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TopUpViewModelDefinition : Function2<Scope, DefinitionParameters, TopUpViewModel> {
  /**
   * The eleven gets run left to right in constructor order. They cover bundles, favourites (get,
   * delete, add), providers, OneLink payment through wallet or core account, OTP transfer, two
   * postpaid bill fetches and payment request ID creation. If any one of these types has no
   * binding, Koin throws before the view model exists.
   */
  override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): TopUpViewModel =
      TopUpViewModel(scope.get<GetTopUpBundlesUseCase>(), scope.get<GetTopUpFavouritesUseCase>(), scope.get<GetTopUpProvidersUseCase>(), scope.get<DeleteFavouriteUseCase>(), scope.get<AddTopUpFavouritesUseCase>(), scope.get<TopUpOneLinkPayThroughWalletUseCase>(), scope.get<TopUpOneLinkPayThroughCoreAccount>(), scope.get<TopUpOneLinkTransferOTPUseCase>(), scope.get<FetchOneLinkPostPaidBillUseCase>(), scope.get<FetchPostPaidBillUseCase>(), scope.get<CreateTopUpPaymentRequestID>())
}
