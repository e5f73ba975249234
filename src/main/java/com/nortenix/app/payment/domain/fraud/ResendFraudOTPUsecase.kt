/*
 * Declares a use case extending BaseUseCase that holds a PaymentRequestApiRepository as a public
 * property.
 */
package com.nortenix.app.payment.domain.fraud

import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentRequestApiRepository

class ResendFraudOTPUsecase(val paymentRequestApiRepository: PaymentRequestApiRepository) : BaseUseCase()
