/*
 * Builds LoadWalletTransferUseCase for Koin from a context and the two payment API repositories,
 * all resolved from the scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.LoadWalletTransferUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val LoadWalletTransferUseCaseDefinition: Definition<LoadWalletTransferUseCase> = {
    LoadWalletTransferUseCase(
        context = get(),
        paymentProfileApiRepository = get(),
        paymentRequestApiRepository = get()
    )
}
