/*
 * Holds a VerifyCardTransactionRepository and a PaymentRequestApiRepository, both given at
 * construction as public properties, and declares no methods.
 */
package com.nortenix.debitcard.visa_transaction_verification.domain

import com.nortenix.debitcard.repository.PaymentRequestApiRepository
import com.nortenix.debitcard.visa_transaction_verification.repository.VerifyCardTransactionRepository

class VisaCardTransactionVCASApprovedUseCase(
     val verifyCardTransactionRepository: VerifyCardTransactionRepository,
    val paymentRequestApiRepository: PaymentRequestApiRepository
) {

}
