/*
 * Receives an Android Context and the PaymentRequestApiRepository through constructor injection.
 * Both stay public properties, and the class declares no methods.
 */
package com.nortenix.app.payment.domain.bill_payments

import android.content.Context
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import javax.inject.Inject

class BillPaymentTransferUseCase @Inject constructor(
    val context: Context,
    val paymentRequestApiRepository: PaymentRequestApiRepository
) : BaseUseCase()
