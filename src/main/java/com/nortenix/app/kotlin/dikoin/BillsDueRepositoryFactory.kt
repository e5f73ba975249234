/*
 * Koin definition that builds a BillsDueRepository from the NetworkUtils resolved in the given
 * scope, with no qualifier or parameters. It ignores the definition parameters.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.bills.data.repository.BillsDueRepository
import com.nortenix.common.utils.NetworkUtils

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BillsDueRepositoryFactory : Function2<Scope, DefinitionParameters, BillsDueRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BillsDueRepository =
        BillsDueRepository(scope.get(NetworkUtils::class, null, null))
}
