/*
 * Supplies Koin with a LoadWalletConfirmUseCase whose sole dependency,
 * PaymentProfileApiRepository, is looked up from the scope at creation time.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.LoadWalletConfirmUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import org.koin.core.definition.Definition

val LoadWalletConfirmUseCaseDefinition: Definition<LoadWalletConfirmUseCase> = {
    LoadWalletConfirmUseCase(
        get<PaymentProfileApiRepository>(),
    )
}
