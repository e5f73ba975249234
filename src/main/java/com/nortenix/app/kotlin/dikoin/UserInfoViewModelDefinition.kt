/*
 * Assembles UserInfoViewModel for Koin from one user-info repository, three consumer-profile use
 * cases and the payment profile repository, each looked up by an explicit type argument.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.ConsumerProfileUseCase
import com.nortenix.app.payment.domain.ResendVerificationEmailUseCase
import com.nortenix.app.payment.domain.UpdateConsumerEmailUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.common.api.UserInfoApiRepository
import org.koin.core.definition.Definition

val UserInfoViewModelDefinition: Definition<UserInfoViewModel> = {
    UserInfoViewModel(
        userInfoApiRepository = get<UserInfoApiRepository>(),
        consumerProfileUseCase = get<ConsumerProfileUseCase>(),
        updateConsumerEmailUseCase = get<UpdateConsumerEmailUseCase>(),
        resendVerificationEmailUseCase = get<ResendVerificationEmailUseCase>(),
        paymentProfileApiRepository = get<PaymentProfileApiRepository>()
    )
}
