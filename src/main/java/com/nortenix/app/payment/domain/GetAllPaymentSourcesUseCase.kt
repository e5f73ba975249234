/*
 * Use case that exposes the payment profile and payment request repositories as public properties
 * and declares no methods of its own.
 */
package com.nortenix.app.payment.domain

import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository

class GetAllPaymentSourcesUseCase(
    val paymentProfileApiRepository: PaymentProfileApiRepository,
    val paymentRequestApiRepository: PaymentRequestApiRepository
) : BaseUseCase()
