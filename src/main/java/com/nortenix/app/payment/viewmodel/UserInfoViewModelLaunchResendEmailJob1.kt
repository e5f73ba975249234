/*
 * Performs the resend-verification request for UserInfoViewModel as a Function0 whose result is
 * the response data. It reads the user access token on each invoke and builds the service with it.
 * The call then runs through the repository's safeApiCall wrapper.
 */
package com.nortenix.app.payment.viewmodel

import com.nortenix.app.common.webservice.PaymentProfileService
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.ResendVerificationEmailAction
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils

class UserInfoViewModelLaunchResendEmailJob1(
    private val viewModel: com.nortenix.app.payment.viewmodel.UserInfoViewModel
) : kotlin.jvm.functions.Function0<kotlin.Any?> {
    override operator fun invoke(): kotlin.Any? {
        
            val paymentProfileApiRepository: PaymentProfileApiRepository =
                viewModel.resendVerificationEmailUseCase.paymentProfileApiRepository
            val call = ServiceGenerator.createService(
                PaymentProfileService::class.java, CommonSharedPrefUtils.getUserAccessToken()
            ).resendVerificationEmail()
            // ResendVerificationEmailAction wraps the call together with the repository; success
            // yields the data as the return value, and anything else is thrown via toThrowable.
            val resendEmailResponse = paymentProfileApiRepository.networkUtils.safeApiCall(
                ResendVerificationEmailAction(call, paymentProfileApiRepository)
            )
            when {
                resendEmailResponse.success -> {
                    return resendEmailResponse.data
                }
                else -> throw resendEmailResponse.toThrowable()
            }
        
    }
}
