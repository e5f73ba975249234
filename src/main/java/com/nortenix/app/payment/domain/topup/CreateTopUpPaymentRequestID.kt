/*
 * Declares a use case extending BaseUseCase that keeps both a TopUpRepository and a
 * PaymentRequestApiRepository as public properties.
 */
package com.nortenix.app.payment.domain.topup

import com.nortenix.app.kotlin.topup.repository.TopUpRepository
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentRequestApiRepository

class CreateTopUpPaymentRequestID(val topUpRepository: TopUpRepository, val paymentRequestApiRepository: PaymentRequestApiRepository) : BaseUseCase()
