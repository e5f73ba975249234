/*
 * A Koin definition that constructs UnLoadWalletInfoUseCase with the PaymentProfileApiRepository
 * resolved from the current scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.UnLoadWalletInfoUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import org.koin.core.definition.Definition

val UnLoadWalletInfoUseCaseDefinition: Definition<UnLoadWalletInfoUseCase> = {
    UnLoadWalletInfoUseCase(
        get<PaymentProfileApiRepository>(),
    )
}
