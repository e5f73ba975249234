/*
 * Builds a BusTicketServicesUseCase for Koin by resolving its single BusTicketRepository
 * dependency from the requesting scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.busticketing.repositories.BusTicketRepository
import com.nortenix.busticketing.usecases.BusTicketServicesUseCase


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BusTicketServicesUseCaseFactory : Function2<Scope, DefinitionParameters, BusTicketServicesUseCase> {
  /**
   * Null qualifier and null parameters resolve the default repository definition; the incoming
   * parameters are unused.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): BusTicketServicesUseCase = BusTicketServicesUseCase(
    scope.get(BusTicketRepository::class, null, null)
  )
}
