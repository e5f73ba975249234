/*
 * Builds a BusTicketViewModel for Koin by resolving its ten use cases, from services and offers
 * through to booking cancellation, from one scope and passing them to the constructor in order. No
 * lookup parameters are used.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.busticketing.usecases.BusTicketOffersUseCase
import com.nortenix.busticketing.usecases.BusTicketServicesUseCase
import com.nortenix.busticketing.usecases.CancelBookingUseCase
import com.nortenix.busticketing.usecases.CreatePaymentRequestUseCase
import com.nortenix.busticketing.usecases.GetArrivalsUseCase
import com.nortenix.busticketing.usecases.GetBusTicketsUseCase
import com.nortenix.busticketing.usecases.GetCancellationFeesUseCase
import com.nortenix.busticketing.usecases.GetDeparturesUseCase
import com.nortenix.busticketing.usecases.GetSeatsUseCase
import com.nortenix.busticketing.usecases.GetTripsUseCase
import com.nortenix.busticketing.viewmodel.BusTicketViewModel


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BusTicketViewModelFactory : Function2<Scope, DefinitionParameters, BusTicketViewModel> {
  /**
   * The arguments are positional, so their order must follow the BusTicketViewModel constructor.
   * Each use case is looked up by type with no qualifier. Whether an instance is new or shared
   * depends on how that type is registered, as single or as factory. Any missing definition makes
   * Koin throw before the view model exists.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): BusTicketViewModel = BusTicketViewModel(
    scope.get(BusTicketServicesUseCase::class, null, null),
    scope.get(BusTicketOffersUseCase::class, null, null),
    scope.get(GetDeparturesUseCase::class, null, null),
    scope.get(GetArrivalsUseCase::class, null, null),
    scope.get(GetTripsUseCase::class, null, null),
    scope.get(GetSeatsUseCase::class, null, null),
    scope.get(CreatePaymentRequestUseCase::class, null, null),
    scope.get(GetBusTicketsUseCase::class, null, null),
    scope.get(GetCancellationFeesUseCase::class, null, null),
    scope.get(CancelBookingUseCase::class, null, null)
  )
}
