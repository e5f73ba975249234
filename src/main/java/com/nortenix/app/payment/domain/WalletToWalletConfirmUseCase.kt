/*
 * Use case holding a payment request repository; it declares no operations.
 */
package com.nortenix.app.payment.domain

import com.nortenix.app.payment.repository.PaymentRequestApiRepository

class WalletToWalletConfirmUseCase(val paymentRequestApiRepository: PaymentRequestApiRepository) :
    BaseUseCase()
