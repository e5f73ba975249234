/*
 * Creates a WalletStatementViewModel for Koin from two scope lookups, one for each constructor
 * parameter. The supplied DefinitionParameters are left unread.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.viewmodel.WalletStatementViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WalletStatementViewModelDefinition : Lambda<WalletStatementViewModel>(2), Function2<Scope, DefinitionParameters, WalletStatementViewModel> {
    override fun invoke(viewModel: Scope, it: DefinitionParameters): WalletStatementViewModel {
        // The lookup types come from the constructor parameters, so both must be bound in the
        // scope.
        return WalletStatementViewModel(viewModel.get(), viewModel.get())
    }
}
