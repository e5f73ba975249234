package com.nortenix.app.payment.domain.bill_payments

import android.content.Context
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import javax.inject.Inject

/**
 * Needs an Android Context as well as the repository, so injection must supply both.
 */
class BillPaymentTransferUseCase @Inject constructor(
    private val context: Context,
    private val paymentRequestApiRepository: PaymentRequestApiRepository
) : BaseUseCase()
