/*
 * A Koin definition that constructs GetAccountLimitsUseCase around the PaymentProfileApiRepository
 * resolved from the scope when the definition runs.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.GetAccountLimitsUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import org.koin.core.definition.Definition

val GetAccountLimitsUseCaseDefinition: Definition<GetAccountLimitsUseCase> = {
    GetAccountLimitsUseCase(
        get<PaymentProfileApiRepository>()
    )
}
