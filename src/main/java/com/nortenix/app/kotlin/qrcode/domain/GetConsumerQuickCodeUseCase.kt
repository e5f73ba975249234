package com.nortenix.app.kotlin.qrcode.domain

import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.common.model.Result

/**
 * [GetConsumerQuickCodeUseCase] will try to fetch consumer's quick code.
 * @property paymentProfileApiRepository utilizes this paymentProfile repo for data fetching.
 * @return Result carrying the quick code as String
 */

class GetConsumerQuickCodeUseCase(
    private val paymentProfileApiRepository: PaymentProfileApiRepository
) : BaseUseCase() {

    /**
     * The repository's Result is returned unchanged, so its success flag and error details reach
     * the caller as is.
     */
    operator fun invoke():Result<String>{

        return paymentProfileApiRepository.getConsumerQuickCode()

    }

}
