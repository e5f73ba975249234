/*
 * Creates a GetConsumerQuickCodeUseCase for Koin, wiring in the PaymentProfileApiRepository
 * resolved from the invoking scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.qrcode.domain.GetConsumerQuickCodeUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ConsumerQuickCodeUseCaseFactory  : Function2<Scope, DefinitionParameters, GetConsumerQuickCodeUseCase> {
    /**
     * If no PaymentProfileApiRepository definition is reachable from the scope, Koin's get throws
     * here and no use case is produced.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetConsumerQuickCodeUseCase = GetConsumerQuickCodeUseCase(scope.get<PaymentProfileApiRepository>())
}
