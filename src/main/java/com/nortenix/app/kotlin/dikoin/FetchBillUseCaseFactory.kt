/*
 * Builds a FetchBillUseCase for Koin by resolving its BillsDueRepository from the requesting
 * scope. Both types are registered as singletons.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.bills.data.repository.BillsDueRepository
import com.nortenix.app.kotlin.bills.domain.FetchBillUseCase


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FetchBillUseCaseFactory : Function2<Scope, DefinitionParameters, FetchBillUseCase> {
    /**
     * The repository comes from its own singleton definition, so the same instance is reused here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FetchBillUseCase = FetchBillUseCase(
        scope.get(BillsDueRepository::class, null, null)
    )
}
