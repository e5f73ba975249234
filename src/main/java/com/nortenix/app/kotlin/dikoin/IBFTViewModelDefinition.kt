/*
 * Creates an IBFTViewModel for Koin from three scope lookups, one per constructor parameter. The
 * definition parameters are left unread.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.ibft.viewmodel.IBFTViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IBFTViewModelDefinition : Lambda<IBFTViewModel>(2), Function2<Scope, DefinitionParameters, IBFTViewModel> {
    override fun invoke(viewModel: Scope, it: DefinitionParameters): IBFTViewModel {
        // Each get() resolves the type of its own constructor slot, so all three types need
        // bindings in the scope.
        return IBFTViewModel(viewModel.get(), viewModel.get(), viewModel.get())
    }
}
