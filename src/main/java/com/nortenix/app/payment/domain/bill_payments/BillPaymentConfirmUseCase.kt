/*
 * Carries the injected PaymentRequestApiRepository as a public property for bill-payment
 * confirmation, and declares no methods here.
 */
package com.nortenix.app.payment.domain.bill_payments

import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import javax.inject.Inject

class BillPaymentConfirmUseCase @Inject constructor (
    val paymentRequestApiRepository: PaymentRequestApiRepository
) : BaseUseCase()
