/*
 * Koin factory for TransactionsHistoryViewModel. It resolves the transactions-history,
 * payment-request and payment-profile repositories from the scope, in that constructor order, and
 * ignores the definition parameters.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import com.nortenix.app.payment.transaction.viewmodel.TransactionsHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransactionsHistoryViewModelDefinition : Function2<Scope, DefinitionParameters,
    TransactionsHistoryViewModel> {
  /**
   * Makes the same three lookups as DCTransHistoryViewModelDefinition, so both view models receive
   * whatever instances those bindings' kinds provide.
   */
  public override operator fun invoke(scope: Scope, it: DefinitionParameters):
      TransactionsHistoryViewModel = TransactionsHistoryViewModel(
      scope.get(TransactionsHistoryRepository::class, null, null), scope.get(PaymentRequestApiRepository::class, null, null),
      scope.get(PaymentProfileApiRepository::class, null, null))
}
