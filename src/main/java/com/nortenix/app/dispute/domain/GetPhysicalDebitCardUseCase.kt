/*
 * Holds a debit card repository for callers and declares no operations itself.
 */
package com.nortenix.app.dispute.domain

import com.nortenix.debitcard.repository.DebitCardRepository

class GetPhysicalDebitCardUseCase (
    val debitCardRepository: DebitCardRepository
) {

}
