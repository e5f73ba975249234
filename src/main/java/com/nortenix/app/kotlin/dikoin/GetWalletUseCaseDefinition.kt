/*
 * A Koin definition that builds GetWalletUseCase from the PaymentProfileApiRepository resolved in
 * the current scope each time it runs.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.GetWalletUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import org.koin.core.definition.Definition

val GetWalletUseCaseDefinition: Definition<GetWalletUseCase> = {
    GetWalletUseCase(
        get<PaymentProfileApiRepository>()
    )
}
