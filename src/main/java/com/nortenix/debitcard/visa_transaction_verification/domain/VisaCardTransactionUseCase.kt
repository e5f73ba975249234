/*
 * Holds a VerifyCardTransactionRepository passed in at construction and declares no methods.
 */
package com.nortenix.debitcard.visa_transaction_verification.domain

import com.nortenix.debitcard.visa_transaction_verification.repository.VerifyCardTransactionRepository

class VisaCardTransactionUseCase(
    val verifyCardTransactionRepository: VerifyCardTransactionRepository
) {

}
