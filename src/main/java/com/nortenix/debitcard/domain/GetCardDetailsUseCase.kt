/*
 * Holds the debit card and payment request repositories for card detail lookups as public
 * properties.
 */
package com.nortenix.debitcard.domain

import com.nortenix.debitcard.repository.DebitCardRepository
import com.nortenix.debitcard.repository.PaymentRequestApiRepository

class GetCardDetailsUseCase(
    val debitCardRepository: DebitCardRepository,
    val paymentRequestApiRepository: PaymentRequestApiRepository
) {
}
