/*
 * Builds a GetCancellationFeesUseCase for Koin by resolving its BusTicketRepository dependency
 * from the requesting scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.busticketing.repositories.BusTicketRepository
import com.nortenix.busticketing.usecases.GetCancellationFeesUseCase


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetCancellationFeesUseCaseFactory : Function2<Scope, DefinitionParameters, GetCancellationFeesUseCase> {
  /**
   * The null qualifier and null parameters select the default repository, and the incoming
   * parameters are unused.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCancellationFeesUseCase = GetCancellationFeesUseCase(
    scope.get(BusTicketRepository::class, null, null)
  )
}
