/*
 * Use case that exposes an Android Context plus the payment profile and payment request
 * repositories as public properties, with no methods of its own.
 */
package com.nortenix.app.payment.domain

import android.content.Context
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository

class LoadWalletTransferUseCase(
    val context: Context,
    val paymentProfileApiRepository: PaymentProfileApiRepository,
    val paymentRequestApiRepository: PaymentRequestApiRepository
) : BaseUseCase()
