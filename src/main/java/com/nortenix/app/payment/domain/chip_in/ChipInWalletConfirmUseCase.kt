/*
 * Holds the chip-in wallet repository and the payment-profile repository for confirming a chip-in
 * wallet payment. Both are injected as public properties, and no methods are declared.
 */
package com.nortenix.app.payment.domain.chip_in

import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.ChipInWalletApiRepository
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import javax.inject.Inject

class ChipInWalletConfirmUseCase @Inject constructor(
    val chipInWalletRepository: ChipInWalletApiRepository,
    val paymentProfileApiRepository: PaymentProfileApiRepository
) : BaseUseCase()
