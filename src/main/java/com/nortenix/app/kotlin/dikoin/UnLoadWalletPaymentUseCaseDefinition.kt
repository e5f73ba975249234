/*
 * Creates UnLoadWalletPaymentUseCase for Koin. It resolves a context plus the profile and request
 * API repositories by the types of the named constructor parameters.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.UnLoadWalletPaymentUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val UnLoadWalletPaymentUseCaseDefinition: Definition<UnLoadWalletPaymentUseCase> = {
    UnLoadWalletPaymentUseCase(
        context = get(),
        paymentProfileApiRepository = get(),
        paymentRequestApiRepository = get()
    )
}
