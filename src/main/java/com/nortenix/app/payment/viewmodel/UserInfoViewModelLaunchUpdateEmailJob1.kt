/*
 * Performs the e-mail update for UserInfoViewModel as a Function0 that returns the response data.
 * The repository comes from the view model's updateConsumerEmailUseCase, and the service is built
 * with the access token read at invoke time. The request goes through the repository's
 * safeApiCall, so a failed response surfaces as a thrown throwable.
 */
package com.nortenix.app.payment.viewmodel

import com.nortenix.app.common.webservice.PaymentProfileService
import com.nortenix.app.payment.domain.UpdateConsumerEmailUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.UpdateConsumerEmailAction
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils

class UserInfoViewModelLaunchUpdateEmailJob1(
    private val viewModel: com.nortenix.app.payment.viewmodel.UserInfoViewModel, 
    private val email: String
) : kotlin.jvm.functions.Function0<kotlin.Any?> {
    override operator fun invoke(): kotlin.Any? {
        
            val updateConsumerEmailUseCase: UpdateConsumerEmailUseCase = viewModel.updateConsumerEmailUseCase
            val paymentProfileApiRepository: PaymentProfileApiRepository =
                updateConsumerEmailUseCase.paymentProfileApiRepository
            val service = ServiceGenerator.createService(
                PaymentProfileService::class.java, CommonSharedPrefUtils.getUserAccessToken()
            )
            // The request body is a map with the single key "email", holding the address exactly
            // as passed in, with no trimming or validation here.
            val call = service.updateConsumerEmail(HashMap<String, String>().apply {
                put("email", email)
            })
            val updateEmailResponse = paymentProfileApiRepository.networkUtils.safeApiCall(
                UpdateConsumerEmailAction(call, paymentProfileApiRepository)
            )
            when {
                updateEmailResponse.success -> {
                    return updateEmailResponse.data
                }
                else -> throw updateEmailResponse.toThrowable()
            }
        
    }
}
