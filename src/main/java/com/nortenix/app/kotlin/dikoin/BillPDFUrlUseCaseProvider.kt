/*
 * Koin definition that builds a BillPDFUrlUseCase from the payment request repository found in the
 * scope, ignoring any definition parameters.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.BillPDFUrlUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BillPDFUrlUseCaseProvider:(Scope, DefinitionParameters) -> com.nortenix.app.payment.domain.BillPDFUrlUseCase {
    override fun invoke(scope: Scope, it: DefinitionParameters): BillPDFUrlUseCase =
        com.nortenix.app.payment.domain.BillPDFUrlUseCase(paymentRequestApiRepository = scope.get())
}
