/*
 * Supplies Koin with a GetAllPaymentSourcesUseCase built from both the profile and the request API
 * repositories. Both must already be bound in the container, or Koin throws when it tries to
 * resolve them.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.GetAllPaymentSourcesUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import org.koin.core.definition.Definition

val GetAllPaymentSourcesUseCaseDefinition: Definition<GetAllPaymentSourcesUseCase> = {

    GetAllPaymentSourcesUseCase(
        get<PaymentProfileApiRepository>(),
        get<PaymentRequestApiRepository>()
    )
}
