package com.nortenix.app.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.request.models.PaymentRequestService
import com.nortenix.app.payment.request.models.UnblockPin
import com.nortenix.common.activity.Event
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call

class GenerateOTPBiometricViewModel(
    paymentRequestApiRepository: PaymentRequestApiRepository,
    paymentProfileApiRepository: PaymentProfileApiRepository
) : BasePaymentsViewModel(paymentRequestApiRepository, paymentProfileApiRepository) {

    private var generateUnblockPinJob: Job? = null
    internal val _generateUnBlockPin = MutableLiveData<UnblockUIModel>()

    private fun emitUiState(
        isLoading: Boolean = false,
        errorEvent: Event<ErrorModel>? = null,
        otpEvent: Event<String>? = null
    ) {
        val dataToEmit = UnblockUIModel(isLoading, errorEvent, otpEvent)
        // postValue works from any thread, but values posted in quick succession may collapse into
        // the last one.
        _generateUnBlockPin.postValue(dataToEmit)
    }

    fun requestGeneratePin(
        isCashWithdrawal: Boolean,
        isInAppVerification: Boolean = false
    ) {
        // A call made while the previous request is still running is ignored, so the user cannot
        // trigger duplicate OTP requests.
        if (generateUnblockPinJob?.isActive == true) {
            return
        }
        // The job is kept so the guard above can check whether a request is active.
        generateUnblockPinJob = viewModelScope.launch {
            withContext(Dispatchers.Main) {
                emitUiState(isLoading = true)
            }
            // call.execute() blocks the thread, so the request and parsing run on the IO
            // dispatcher rather than Main.
            withContext(Dispatchers.IO) {
                val paymentProfileService = ServiceGenerator.createService(
                    PaymentRequestService::class.java,
                    CommonSharedPrefUtils.getUserAccessToken()
                )

                val requestMap = HashMap<String, Any>()
                // The OTP type sent to the server depends only on the cash-withdrawal flag.
                if (isCashWithdrawal) {
                    requestMap["type"] = "OTP_CASH_WITHDRAWL"
                } else {
                    requestMap["type"] = "OTP_UNBLOCK_WALLET"
                }
                requestMap["isInAppVerification"] = isInAppVerification

                val call: Call<ResponseBody> = paymentProfileService.generateUnblockPin(requestMap)
                var unblockPinResult = Result<UnblockPin>(false, null, null)
                val result: Result<UnblockPin?> =
                    paymentRequestApiRepository.networkUtils.safeApiCall {
                        // Stays the failed result unless the response carries a body
                        val response = call.execute()
                        val body = response.body()
                        if (response.isSuccessful && body != null) {
                            // string() reads the whole body and can be called only once per
                            // response.
                            unblockPinResult =
                                Result(true, Gson().fromJson(body.string(), UnblockPin::class.java), null)
                        }
                        unblockPinResult
                    }

                // Failure covers both an unsuccessful call and a success flag with no parsed data,
                // such as when Gson returns null for an empty body.
                if (result.success && result.data != null) {
                    withContext(Dispatchers.Main) {
                        emitUiState(
                            isLoading = false,
                            otpEvent = Event(result.data!!.otp)
                        )
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        emitUiState(
                            isLoading = false,
                            errorEvent = Event(ErrorModel(result.errorMessage, result.errorCode))
                        )
                    }
                }
            }
        }
    }
}
