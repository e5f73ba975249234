/*
 * Builds a TopUpOneLinkTransferOTPUseCase for Koin from two dependencies resolved in the provided
 * scope. It does not use the DefinitionParameters.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.topup.TopUpOneLinkTransferOTPUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TopUpOneLinkTransferOTPUseCaseDefinition : Lambda<TopUpOneLinkTransferOTPUseCase>(2),
        Function2<Scope, DefinitionParameters, TopUpOneLinkTransferOTPUseCase> {
    override fun invoke(single: Scope, it: DefinitionParameters): TopUpOneLinkTransferOTPUseCase {
        // The two lookups take their types from the matching constructor parameters, so both must
        // be registered in a loaded module.
        return TopUpOneLinkTransferOTPUseCase(single.get(), single.get())
    }
}
