/*
 * Koin definition for TopUpRepository that passes in the network utilities registered in the scope
 * and ignores the definition parameters.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.topup.repository.TopUpRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TopUpRepositoryProvider: (Scope, DefinitionParameters) -> TopUpRepository {
    override fun invoke(scope: Scope, it: DefinitionParameters): TopUpRepository {
        return TopUpRepository(networkUtils = scope.get())
    }
}
