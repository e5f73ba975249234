/*
 * Creates GetWalletNewTokenUseCase for Koin by resolving PaymentProfileApiRepository and
 * PaymentRequestApiRepository from the scope. They are passed by position, in the order of the
 * constructor's parameters.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.GetWalletNewTokenUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import org.koin.core.definition.Definition

val GetWalletNewTokenUseCaseDefinition: Definition<GetWalletNewTokenUseCase> = {
    GetWalletNewTokenUseCase(
        get<PaymentProfileApiRepository>(),
        get<PaymentRequestApiRepository>()
    )
}
