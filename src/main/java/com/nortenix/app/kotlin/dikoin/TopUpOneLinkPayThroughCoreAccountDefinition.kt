/*
 * Produces a TopUpOneLinkPayThroughCoreAccount for Koin by resolving its two constructor arguments
 * from the scope. The definition parameters passed at lookup are ignored.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.topup.TopUpOneLinkPayThroughCoreAccount
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TopUpOneLinkPayThroughCoreAccountDefinition : Lambda<TopUpOneLinkPayThroughCoreAccount>(2), Function2<Scope, DefinitionParameters, TopUpOneLinkPayThroughCoreAccount> {
    override fun invoke(single: Scope, it: DefinitionParameters): TopUpOneLinkPayThroughCoreAccount {
        // Both get() calls infer their types from the constructor positions, so each type needs a
        // binding or creation fails.
        return TopUpOneLinkPayThroughCoreAccount(single.get(), single.get())
    }
}
