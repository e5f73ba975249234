/*
 * Holds an enable-wallet repository and a payment-request repository on a BaseUseCase, and
 * declares no methods of its own.
 */
package com.nortenix.app.payment.domain.update_cnic

import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.enablewallet.repository.EnableWalletRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository

class UpdateCNICUseCase(
    val enableWalletRepository: EnableWalletRepository,
    val paymentRequestApiRepository: PaymentRequestApiRepository
) : BaseUseCase() {


}
