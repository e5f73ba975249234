/*
 * Supplies Koin with a VerifyPaymentRequestViewModel whose two constructor arguments are resolved
 * from the scope passed to invoke. The definition parameters are unused.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.payment_request.viewmodel.VerifyPaymentRequestViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VerifyPaymentRequestViewModelDefinition : Lambda<VerifyPaymentRequestViewModel>(2), Function2<Scope, DefinitionParameters, VerifyPaymentRequestViewModel> {
    override fun invoke(viewModel: Scope, it: DefinitionParameters): VerifyPaymentRequestViewModel {
        // Each get() resolves by the type of its constructor slot, so a missing binding for either
        // one fails creation.
        return VerifyPaymentRequestViewModel(viewModel.get(), viewModel.get())
    }
}
