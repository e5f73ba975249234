package com.nortenix.app.payment.domain

import android.content.Context
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository

/**
 * Takes a Context with both repositories; the class body declares no operations.
 */
class UnLoadWalletPaymentUseCase(
    private val context: Context,
    private val paymentProfileApiRepository: PaymentProfileApiRepository,
    private val paymentRequestApiRepository: PaymentRequestApiRepository
) : BaseUseCase()
