/*
 * Koin definition for BillsDueViewModel. Each of the five scope.get calls takes its type from the
 * matching constructor parameter.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.bills.viewmodel.BillsDueViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BillsDueViewModelFactory : Function2<Scope, DefinitionParameters, BillsDueViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BillsDueViewModel =
        BillsDueViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
