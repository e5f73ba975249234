/*
 * Koin definition that builds an AtmBranchesViewModel on request.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.bank.viewmodel.AtmBranchesViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AtmBranchesViewModelFactory : Function2<Scope, DefinitionParameters, AtmBranchesViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AtmBranchesViewModel {
        // Resolves the sole dependency by type from the scope; parameters go unused.
        return AtmBranchesViewModel(scope.get())
    }
}
