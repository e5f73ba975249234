/*
 * Koin factory that wraps the scope's NetworkUtils binding in a new TransactionsHistoryRepository.
 * The definition parameters are ignored, and a missing NetworkUtils binding makes resolution fail.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import com.nortenix.common.utils.NetworkUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransactionsHistoryRepositoryDefinition : Function2<Scope, DefinitionParameters,
    TransactionsHistoryRepository> {
  public override operator fun invoke(scope: Scope, it: DefinitionParameters):
      TransactionsHistoryRepository = TransactionsHistoryRepository(scope.get(NetworkUtils::class, null, null))
}
