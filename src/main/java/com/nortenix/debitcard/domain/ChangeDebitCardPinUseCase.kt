/*
 * Reuses the inherited invoke to turn a card number and new PIN into an encrypted PIN block.
 */
package com.nortenix.debitcard.domain

import com.nortenix.debitcard.repository.DebitCardRepository
import com.nortenix.debitcard.repository.PaymentRequestApiRepository

class ChangeDebitCardPinUseCase(
    val repository: DebitCardRepository,
    override val paymentRequestApiRepository: PaymentRequestApiRepository
) : GeneratePinBlockUseCase(paymentRequestApiRepository)
