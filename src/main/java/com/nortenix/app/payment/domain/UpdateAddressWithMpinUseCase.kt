package com.nortenix.app.payment.domain

import com.nortenix.app.kotlin.settings.respository.UserSettingsRepository
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository

/**
 * Holds the settings repository plus both payment repositories; the class body declares no
 * operations.
 */
class UpdateAddressWithMpinUseCase(
    private val userSettingsRepository: UserSettingsRepository ,
    private val paymentProfileApiRepository: PaymentProfileApiRepository,
    private val paymentRequestApiRepository: PaymentRequestApiRepository
) : BaseUseCase()
