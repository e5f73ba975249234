/*
 * Declares a use case extending BaseUseCase that holds a PaymentRequestApiRepository as a public
 * property.
 */
package com.nortenix.app.payment.domain.topup

import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentRequestApiRepository

class FetchOneLinkPostPaidBillUseCase(val paymentRequestApiRepository: PaymentRequestApiRepository) : BaseUseCase()
