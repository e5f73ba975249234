/*
 * A Koin definition for LoadWalletTransferOTPUseCase that wires in the profile and request API
 * repositories.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.LoadWalletTransferOTPUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import org.koin.core.definition.Definition

val LoadWalletTransferOTPUseCaseDefinition: Definition<LoadWalletTransferOTPUseCase> = {
    LoadWalletTransferOTPUseCase(
        paymentProfileApiRepository = get(),
        paymentRequestApiRepository = get()
    )
}
