/*
 * Retrieves a virtual card CVV. It fetches encryption keys, turns the MPIN into a pin block and
 * fills the request's pinBlock and publicKey. It then calls the CVV service with the stored user
 * access token through the repository's safe call wrapper. Any failure, including missing keys, is
 * thrown; success returns the response data, which can be null.
 */
package com.nortenix.debitcard.viewmodel

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.debitcard.model.GetCardsInfoRequest
import com.nortenix.debitcard.model.api.VirtualCardCVVRequest
import com.nortenix.debitcard.model.api.response.CVVResponse
import com.nortenix.debitcard.repository.GetVirtualCardCVVTask
import com.nortenix.debitcard.web_service.DebitCardService
import retrofit2.Call

class GetVirtualCardCvvAction(
    private val model: DebitCardViewModel,
    private val mpin: String,
    private val request: VirtualCardCVVRequest
) : () -> CVVResponse? {
    override fun invoke(): CVVResponse? {
        val getCardDetailsUseCase = model.getCardDetailsUseCase
        // Called with false here, while the PIN change and the wallet transfer pass true.
        val encryptionKeys = getCardDetailsUseCase.paymentRequestApiRepository.getEncryptionKeys(false)
        val result: Result<CVVResponse?> = if (encryptionKeys.success && encryptionKeys.data != null) {
            val pinBlock = MPINHelper.encryptPinBlock(mpin, encryptionKeys.data)
            // A default GetCardsInfoRequest is built only for its publicKey, which is copied onto
            // the CVV request.
            val cardsInfoRequest = GetCardsInfoRequest()
            // The caller's request is changed in place before it is sent.
            request.pinBlock = pinBlock
            request.publicKey = cardsInfoRequest.publicKey

            val debitCardRepository = getCardDetailsUseCase.debitCardRepository
            val virtualCardCVV: Call<ApiResponse<CVVResponse>> = ServiceGenerator.createService(
                DebitCardService::class.java,
                CommonSharedPrefUtils.getUserAccessToken()
            ).getVirtualCardCVV(request)
            val apiResult = debitCardRepository.networkUtils.safeApiCall(
                GetVirtualCardCVVTask(virtualCardCVV, debitCardRepository)
            )
            if (apiResult.success) {
                Result(true, apiResult.data, null)
            } else {
                apiResult.failure()
            }
        } else {
            encryptionKeys.failure()
        }

        if (result.success) {
            return result.data
        } else {
            throw result.toThrowable()
        }
    }
}
