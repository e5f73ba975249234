/*
 * Koin definition creating a TopUpOneLinkPayThroughWalletUseCase. Both of its constructor
 * arguments are looked up in the scope given to invoke, and the DefinitionParameters go unread.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.topup.TopUpOneLinkPayThroughWalletUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TopUpOneLinkPayThroughWalletUseCaseDefinition : Lambda<TopUpOneLinkPayThroughWalletUseCase>(2), Function2<Scope, DefinitionParameters, TopUpOneLinkPayThroughWalletUseCase> {
    override fun invoke(single: Scope, it: DefinitionParameters): TopUpOneLinkPayThroughWalletUseCase {
        // Each argument's type is taken from its constructor parameter, so either type being
        // unbound in the scope stops creation.
        return TopUpOneLinkPayThroughWalletUseCase(single.get(), single.get())
    }
}
