/*
 * Koin factory that builds a DCTransHistoryViewModel by resolving its three repositories from the
 * calling scope. The definition parameters passed in are ignored.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.debitcard.transactions.DCTransHistoryViewModel
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DCTransHistoryViewModelDefinition : Function2<Scope, DefinitionParameters,
    DCTransHistoryViewModel> {
  /**
   * Each scope.get looks up its type with no qualifier and no parameters, so the argument order
   * must match the constructor's order of repository types. A type with no binding in the scope
   * makes resolution fail when the view model is created.
   */
  public override operator fun invoke(scope: Scope, it: DefinitionParameters):
      DCTransHistoryViewModel = DCTransHistoryViewModel(scope.get(TransactionsHistoryRepository::class, null, null), scope.get(PaymentRequestApiRepository::class, null, null),
      scope.get(PaymentProfileApiRepository::class, null, null))
}
