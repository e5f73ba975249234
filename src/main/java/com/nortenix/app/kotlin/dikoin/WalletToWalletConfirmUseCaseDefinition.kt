/*
 * A Koin definition that produces WalletToWalletConfirmUseCase around the
 * PaymentRequestApiRepository resolved from the scope when it runs.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.WalletToWalletConfirmUseCase
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import org.koin.core.definition.Definition

val WalletToWalletConfirmUseCaseDefinition: Definition<WalletToWalletConfirmUseCase> = {
    WalletToWalletConfirmUseCase(
        get<PaymentRequestApiRepository>(),
    )
}
