/*
 * Builds a GetDeparturesUseCase for Koin by resolving its BusTicketRepository dependency from the
 * requesting scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.busticketing.repositories.BusTicketRepository
import com.nortenix.busticketing.usecases.GetDeparturesUseCase


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetDeparturesUseCaseFactory : Function2<Scope, DefinitionParameters, GetDeparturesUseCase> {
  /**
   * The lookup parameters go unused, and the null qualifier picks the unqualified repository
   * definition.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetDeparturesUseCase = GetDeparturesUseCase(
    scope.get(BusTicketRepository::class, null, null)
  )
}
