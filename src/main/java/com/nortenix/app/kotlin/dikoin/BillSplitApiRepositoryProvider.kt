/*
 * Koin definition for BillSplitApiRepository that wires in the network utilities registered in the
 * scope; the definition parameters go unused.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.billsSplit.model.BillSplitApiRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BillSplitApiRepositoryProvider: (Scope, DefinitionParameters) -> BillSplitApiRepository {
    override fun invoke(scope: Scope, it: DefinitionParameters): BillSplitApiRepository =
        BillSplitApiRepository(networkUtils = scope.get())
}
