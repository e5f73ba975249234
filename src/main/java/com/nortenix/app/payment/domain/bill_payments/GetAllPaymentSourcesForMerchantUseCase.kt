/*
 * Combines the payment-profile and payment-request repositories for looking up a merchant's
 * payment sources. Both come through the @Inject constructor as public properties, and no methods
 * are declared.
 */
package com.nortenix.app.payment.domain.bill_payments

import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import javax.inject.Inject

class GetAllPaymentSourcesForMerchantUseCase @Inject constructor(
    val paymentProfileApiRepository: PaymentProfileApiRepository,
    val paymentRequestApiRepository: PaymentRequestApiRepository
) :
    BaseUseCase()
