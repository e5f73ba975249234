/*
 * A Koin definition for GetPinBlockWithWalletStatusUseCase that resolves the profile repository
 * and then the request repository. It passes them by position, so their order must match the order
 * of the constructor's parameters.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.GetPinBlockWithWalletStatusUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import org.koin.core.definition.Definition

val GetPinBlockWithWalletStatusUseCaseDefinition: Definition<GetPinBlockWithWalletStatusUseCase> = {
    GetPinBlockWithWalletStatusUseCase(
        get<PaymentProfileApiRepository>(),
        get<PaymentRequestApiRepository>()
    )
}
