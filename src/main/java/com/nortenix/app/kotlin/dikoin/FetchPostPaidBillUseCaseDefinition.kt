/*
 * Supplies Koin with a FetchPostPaidBillUseCase, resolving its sole dependency from the scope
 * passed to invoke. The DefinitionParameters argument goes unused.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.topup.FetchPostPaidBillUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FetchPostPaidBillUseCaseDefinition : Lambda<FetchPostPaidBillUseCase>(2),
        Function2<Scope, DefinitionParameters, FetchPostPaidBillUseCase> {
    override fun invoke(single: Scope, it: DefinitionParameters): FetchPostPaidBillUseCase {
        // The type of the fetched value is inferred from the constructor's one parameter.
        return FetchPostPaidBillUseCase(single.get())
    }
}
