/*
 * Use case that keeps the user settings, payment profile and payment request repositories as
 * public properties for callers, and declares no methods of its own.
 */
package com.nortenix.app.payment.domain

import com.nortenix.app.kotlin.settings.respository.UserSettingsRepository
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository

class UpdateAddressWithMpinUseCase(
    val userSettingsRepository: UserSettingsRepository ,
    val paymentProfileApiRepository: PaymentProfileApiRepository,
    val paymentRequestApiRepository: PaymentRequestApiRepository
) : BaseUseCase()
