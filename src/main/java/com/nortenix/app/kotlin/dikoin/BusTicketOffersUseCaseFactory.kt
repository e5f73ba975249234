/*
 * Builds a BusTicketOffersUseCase for Koin by resolving its BusTicketRepository from the scope
 * that made the request.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.busticketing.repositories.BusTicketRepository
import com.nortenix.busticketing.usecases.BusTicketOffersUseCase


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BusTicketOffersUseCaseFactory : Function2<Scope, DefinitionParameters, BusTicketOffersUseCase> {
  /**
   * The lookup parameters are ignored, and the null qualifier selects the unqualified repository
   * definition.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): BusTicketOffersUseCase = BusTicketOffersUseCase(
    scope.get(BusTicketRepository::class, null, null)
  )
}
