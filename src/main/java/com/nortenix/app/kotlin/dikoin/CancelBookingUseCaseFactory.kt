/*
 * Builds a CancelBookingUseCase for Koin by resolving the BusTicketRepository it works through
 * from the requesting scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.busticketing.repositories.BusTicketRepository
import com.nortenix.busticketing.usecases.CancelBookingUseCase


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CancelBookingUseCaseFactory : Function2<Scope, DefinitionParameters, CancelBookingUseCase> {
  /**
   * The lookup parameters are ignored, and the unqualified repository definition is the one used.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): CancelBookingUseCase = CancelBookingUseCase(
    scope.get(BusTicketRepository::class, null, null)
  )
}
