package com.nortenix.app.payment.domain

import com.nortenix.app.payment.repository.PaymentRequestApiRepository

/**
 * Holds the request repository; the class body declares no operations.
 */
class WalletToWalletConfirmUseCase(private val paymentRequestApiRepository: PaymentRequestApiRepository) :
    BaseUseCase()
