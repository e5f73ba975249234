/*
 * Holds a debit card repository, as a public property, for card charges.
 */
package com.nortenix.debitcard.domain

import com.nortenix.debitcard.repository.DebitCardRepository

class GetCardsChargesUseCase(val debitCardRepository: DebitCardRepository)
