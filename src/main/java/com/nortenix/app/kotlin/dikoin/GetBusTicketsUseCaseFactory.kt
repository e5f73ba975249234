/*
 * Builds a GetBusTicketsUseCase for Koin by resolving its BusTicketRepository dependency from the
 * requesting scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.busticketing.repositories.BusTicketRepository
import com.nortenix.busticketing.usecases.GetBusTicketsUseCase


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetBusTicketsUseCaseFactory : Function2<Scope, DefinitionParameters, GetBusTicketsUseCase> {
  /**
   * The parameters are ignored, and Koin throws if no unqualified repository is registered.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetBusTicketsUseCase = GetBusTicketsUseCase(
    scope.get(BusTicketRepository::class, null, null)
  )
}
