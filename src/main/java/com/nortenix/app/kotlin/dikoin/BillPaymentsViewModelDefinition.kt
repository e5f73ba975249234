/*
 * Builds a BillPaymentsViewModel for Koin by resolving each of its seven constructor arguments
 * from the scope passed in. The DefinitionParameters argument is never read.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.viewmodel.BillPaymentsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The 2 given to Lambda is its arity and matches the two arguments of Function2's invoke.
 */
object BillPaymentsViewModelDefinition : Lambda<BillPaymentsViewModel>(2), Function2<Scope, DefinitionParameters, BillPaymentsViewModel> {
    override fun invoke(viewModel: Scope, it: DefinitionParameters): BillPaymentsViewModel {
        // Each get() takes its type from the matching constructor parameter, so a missing binding
        // for any one of them makes this creation fail.
        return BillPaymentsViewModel(
                viewModel.get(),
                viewModel.get(),
                viewModel.get(),
                viewModel.get(),
                viewModel.get(),
                viewModel.get(),
                viewModel.get()
        )
    }
}
