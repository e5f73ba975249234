/*
 * Koin definition that produces a FetchOneLinkPostPaidBillUseCase. Its one constructor argument is
 * fetched from the resolving scope, and the supplied DefinitionParameters are never read.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.topup.FetchOneLinkPostPaidBillUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FetchOneLinkPostPaidBillUseCaseDefinition : Lambda<FetchOneLinkPostPaidBillUseCase>(2),
        Function2<Scope, DefinitionParameters, FetchOneLinkPostPaidBillUseCase> {
    override fun invoke(single: Scope, it: DefinitionParameters): FetchOneLinkPostPaidBillUseCase {
        // The type looked up is the constructor parameter's type, so resolution fails if the scope
        // has no binding for it.
        return FetchOneLinkPostPaidBillUseCase(single.get())
    }
}
