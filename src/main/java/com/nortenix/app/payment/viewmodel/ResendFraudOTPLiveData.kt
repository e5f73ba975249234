/*
 * Resends the fraud-review OTP as a blocking function object for runAsync2 in
 * FraudTransactionsViewModel. It reaches the payment request repository through the view model's
 * resend use case. It then sends the request through PaymentProfileService with the current access
 * token. On success it returns the response data; otherwise it throws the failure.
 */
package com.nortenix.app.payment.viewmodel

import com.nortenix.app.common.webservice.PaymentProfileService
import com.nortenix.app.payment.fraud_otp.request.FraudOTPResendRequest
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils
import retrofit2.Call

class ResendFraudOTPLiveData(
    private val model: FraudTransactionsViewModel,
    private val otpRequest : FraudOTPResendRequest
) : Function0<Any?> {

    override fun invoke(): Any? {
        val paymentRequestApiRepository = model.resendFraudTransactionOTP.paymentRequestApiRepository
        val call: Call<ApiResponse<Any?>> = ServiceGenerator.createService(
            PaymentProfileService::class.java,
            CommonSharedPrefUtils.getUserAccessToken()
        ).resendFraudTransactionOTP(otpRequest)
        val result = paymentRequestApiRepository.networkUtils.safeApiCall {
            paymentRequestApiRepository.getResult(call)
        }
        if (!result.success) {
            throw result.toThrowable()
        }
        return result.data
    }
}
