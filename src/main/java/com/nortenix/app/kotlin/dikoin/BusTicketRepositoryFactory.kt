/*
 * Builds a BusTicketRepository for Koin by resolving the NetworkUtils it wraps from the requesting
 * scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.busticketing.repositories.BusTicketRepository
import com.nortenix.common.utils.NetworkUtils


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BusTicketRepositoryFactory : Function2<Scope, DefinitionParameters, BusTicketRepository> {
  /**
   * The parameters are never read, and Koin throws if no unqualified NetworkUtils is registered.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): BusTicketRepository = BusTicketRepository(
    scope.get(NetworkUtils::class, null, null)
  )
}
