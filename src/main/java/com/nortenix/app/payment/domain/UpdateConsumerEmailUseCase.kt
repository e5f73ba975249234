/*
 * Use case holding a payment profile repository; it declares no operations.
 */
package com.nortenix.app.payment.domain

import com.nortenix.app.payment.repository.PaymentProfileApiRepository

class UpdateConsumerEmailUseCase(val paymentProfileApiRepository: PaymentProfileApiRepository) :
    BaseUseCase()
