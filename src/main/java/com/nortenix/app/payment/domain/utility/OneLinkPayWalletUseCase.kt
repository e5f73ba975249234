package com.nortenix.app.payment.domain.utility

import android.content.Context
import com.nortenix.app.kotlin.onelink.repository.OneLinkRepository
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository

/**
 * Holds the same repositories and context as the core-account use case but declares no operation
 * of its own.
 */
class OneLinkPayWalletUseCase(
    val oneLinkRepository: OneLinkRepository,
    val paymentRequestApiRepository: PaymentRequestApiRepository,
    val paymentProfileApiRepository: PaymentProfileApiRepository,
    val context: Context
) : BaseUseCase() {

}
