package com.nortenix.app.payment.viewmodel

import com.nortenix.app.payment.domain.fraud.ResendFraudOTPUsecase
import com.nortenix.app.payment.domain.fraud.VerifyFraudOTPUsecase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository

/**
 * Open for subclassing. Exposes the resend use case that ResendFraudOTPLiveData reads through the
 * model.
 */
open class FraudTransactionsViewModel(
    paymentRequestApiRepository: PaymentRequestApiRepository,
    paymentProfileApiRepository: PaymentProfileApiRepository,
    verifyFraudTransaction: VerifyFraudOTPUsecase,
    val resendFraudTransactionOTP: ResendFraudOTPUsecase
) : BasePaymentsViewModel(paymentRequestApiRepository, paymentProfileApiRepository) {
}
