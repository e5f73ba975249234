/*
 * Declares a use case extending BaseUseCase that keeps an Android Context and a
 * PaymentRequestApiRepository as public properties.
 */
package com.nortenix.app.payment.domain.pay_bot_merchant

import android.content.Context
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentRequestApiRepository

class PayBotMerchantTransferOTPUseCase(
    val context: Context, val paymentRequestApiRepository: PaymentRequestApiRepository
) : BaseUseCase()
