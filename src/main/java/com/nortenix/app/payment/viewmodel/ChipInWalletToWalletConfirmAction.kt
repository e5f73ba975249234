/*
 * Runs the confirm step of a wallet-to-wallet chip-in as a blocking function object. It fetches
 * the receiver's payment profile, copies the profile's name into the request, sends the request
 * through ChipInService, and pairs the profile with the transaction response.
 * ChipInWalletViewModel builds one per launch and hands it to runAsync2. A failure at either step
 * ends in a thrown error, not a returned Result.
 */
package com.nortenix.app.payment.viewmodel

import com.nortenix.app.common.webservice.ChipInService
import com.nortenix.app.payment.domain.chip_in.ChipInConfirmResponseModel
import com.nortenix.app.payment.repository.chipin.ChipInWalletToWalletConfirmRequest
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.utils.CommonSharedPrefUtils
import retrofit2.Call

class ChipInWalletToWalletConfirmAction(
    private val model: ChipInWalletViewModel,
    private val transferRequest : ChipInWalletToWalletConfirmRequest,
    private val userMiddlewareEntityId: String
) : Function0<ChipInConfirmResponseModel?> {

    override fun invoke(): ChipInConfirmResponseModel? {
        val callChipInConfirm = model.callChipInConfirm
        val request = transferRequest
        // The profile lookup comes first because its name is written into the request; if the
        // lookup fails, no payment call is made.
        val userPaymentProfile = callChipInConfirm.paymentProfileApiRepository.getUserPaymentProfile(userMiddlewareEntityId)
        val result: Result<ChipInConfirmResponseModel?> = if (userPaymentProfile.success) {
            // The receiver's CNIC name from the payment profile goes along with the confirmation
            request.receiverName = userPaymentProfile.data?.cnicName
            val chipInWalletRepository = callChipInConfirm.chipInWalletRepository
            // A fresh service is created per call with the access token read at that moment.
            val call: Call<ApiResponse<PaymentRequestTransactionResponse>> = ServiceGenerator.createService(
                ChipInService::class.java,
                CommonSharedPrefUtils.getUserAccessToken()
            ).sendChipInPayment(request)
            val transactionResult = chipInWalletRepository.networkUtils.safeApiCall {
                chipInWalletRepository.getResult(call)
            }
            if (transactionResult.success) {
                // The returned model carries both the profile data and the transaction response,
                // so observers get both from one value.
                Result(true, ChipInConfirmResponseModel(userPaymentProfile.data, transactionResult.data), null)
            } else {
                transactionResult.failure()
            }
        } else {
            userPaymentProfile.failure()
        }
        // Failures from either step surface as a thrown Throwable rather than a Result, so the
        // caller has to handle exceptions.
        if (!result.success) {
            throw result.toThrowable()
        }
        return result.data
    }
}
