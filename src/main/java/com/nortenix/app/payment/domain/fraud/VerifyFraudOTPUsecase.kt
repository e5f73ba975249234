/*
 * Declares a use case extending BaseUseCase, constructed from a PaymentRequestApiRepository and an
 * Android Context.
 */
package com.nortenix.app.payment.domain.fraud

import android.content.Context
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentRequestApiRepository

class VerifyFraudOTPUsecase(paymentRequestApiRepository: PaymentRequestApiRepository, context: Context) : BaseUseCase()
