/*
 * Builds a GetSeatsUseCase for Koin by resolving its BusTicketRepository dependency from the
 * requesting scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.busticketing.repositories.BusTicketRepository
import com.nortenix.busticketing.usecases.GetSeatsUseCase


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetSeatsUseCaseFactory : Function2<Scope, DefinitionParameters, GetSeatsUseCase> {
  /**
   * The parameters are ignored, and Koin throws if no unqualified repository is registered.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetSeatsUseCase = GetSeatsUseCase(
    scope.get(BusTicketRepository::class, null, null)
  )
}
