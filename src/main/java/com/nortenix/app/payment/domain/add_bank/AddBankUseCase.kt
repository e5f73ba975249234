/*
 * Holds the payment-profile and payment-request repositories for the add-bank flow. Both arrive by
 * constructor injection as public properties, and the class declares no methods itself.
 */
package com.nortenix.app.payment.domain.add_bank

import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import javax.inject.Inject

class AddBankUseCase @Inject constructor(
    val paymentProfileApiRepository: PaymentProfileApiRepository,
    val paymentRequestApiRepository: PaymentRequestApiRepository,
) : BaseUseCase()
