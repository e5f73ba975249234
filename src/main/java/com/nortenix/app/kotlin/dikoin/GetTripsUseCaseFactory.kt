/*
 * Builds a GetTripsUseCase for Koin by resolving its BusTicketRepository dependency from the
 * requesting scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.busticketing.repositories.BusTicketRepository
import com.nortenix.busticketing.usecases.GetTripsUseCase


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetTripsUseCaseFactory : Function2<Scope, DefinitionParameters, GetTripsUseCase> {
  /**
   * The null qualifier selects the default repository, and the incoming parameters are never read.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetTripsUseCase = GetTripsUseCase(
    scope.get(BusTicketRepository::class, null, null)
  )
}
