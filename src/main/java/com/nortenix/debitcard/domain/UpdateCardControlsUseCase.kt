/*
 * Holds a debit card repository, as a public property, for card control updates.
 */
package com.nortenix.debitcard.domain

import com.nortenix.debitcard.repository.DebitCardRepository

open class UpdateCardControlsUseCase(val debitCardRepository: DebitCardRepository)
