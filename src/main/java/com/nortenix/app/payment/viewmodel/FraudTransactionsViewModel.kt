/*
 * Drives the fraud-review OTP flow: it verifies an OTP the user entered and asks the back end to
 * resend one. Verification launches its own coroutine and posts the raw Result. Resend goes
 * through runAsync2 with a ResendFraudOTPLiveData action, so the two states are observed with
 * different types.
 */
package com.nortenix.app.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.nortenix.app.common.webservice.PaymentProfileService
import com.nortenix.app.payment.domain.fraud.ResendFraudOTPUsecase
import com.nortenix.app.payment.domain.fraud.VerifyFraudOTPUsecase
import com.nortenix.app.payment.fraud_otp.request.FraudOTPResendRequest
import com.nortenix.app.payment.fraud_otp.request.FraudOTPVerifyRequest
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.viewmodel.ApiResultUIModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

open class FraudTransactionsViewModel(
    paymentRequestApiRepository: PaymentRequestApiRepository,
    paymentProfileApiRepository: PaymentProfileApiRepository,
    verifyFraudTransaction: VerifyFraudOTPUsecase,
    val resendFraudTransactionOTP: ResendFraudOTPUsecase
) : BasePaymentsViewModel(paymentRequestApiRepository, paymentProfileApiRepository) {

    /** The OTP's verification: the back end's answer for the held transaction. */
    val verifyFraudOTPState = MutableLiveData<Result<Any?>>()

    /**
     * Passed to runAsync2 as the target for the resend action's outcome.
     */
    val resendFraudOTPState = MutableLiveData<ApiResultUIModel<Any?>>()

    fun verifyFraudOTP(request: FraudOTPVerifyRequest) {
        // The call runs on the IO dispatcher, so the state is set with postValue rather than
        // setValue, which needs the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val call = ServiceGenerator.createService(PaymentProfileService::class.java, CommonSharedPrefUtils.getUserAccessToken())
                .verifyFraudTransactionOTP(request)
            // Nothing is thrown here; observers receive the Result itself, whether it succeeded or
            // not.
            verifyFraudOTPState.postValue(paymentRequestApiRepository.networkUtils.safeApiCall { paymentRequestApiRepository.getResult(call) })
        }
    }

    fun resendFraudOTP(request: FraudOTPResendRequest) {
        runAsync2(resendFraudOTPState, ResendFraudOTPLiveData(this, request))
    }
}
