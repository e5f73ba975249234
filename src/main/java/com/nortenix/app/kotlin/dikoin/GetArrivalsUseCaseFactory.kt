/*
 * Builds a GetArrivalsUseCase for Koin by resolving its BusTicketRepository dependency from the
 * requesting scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.busticketing.repositories.BusTicketRepository
import com.nortenix.busticketing.usecases.GetArrivalsUseCase


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetArrivalsUseCaseFactory : Function2<Scope, DefinitionParameters, GetArrivalsUseCase> {
  /**
   * The lookup parameters go unused, and the null qualifier picks the default repository
   * definition.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetArrivalsUseCase = GetArrivalsUseCase(
    scope.get(BusTicketRepository::class, null, null)
  )
}
