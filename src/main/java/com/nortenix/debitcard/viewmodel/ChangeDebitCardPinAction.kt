/*
 * Changes a debit card PIN after checking that the entered card PIN matches the confirmation pin
 * block already on the request. It fetches encryption keys, turns the MPIN into the request's
 * pinBlock, RSA-decrypts the view model's cached encryptedPan, and hands the clear number and card
 * PIN to the change-PIN use case. The request goes to the service only when the resulting block
 * equals newDebitCardPinBlock. Every other outcome becomes a failing Result, which is thrown at
 * the end.
 */
package com.nortenix.debitcard.viewmodel

import com.nortenix.common.MyBase64
import com.nortenix.common.NorteNixSecurityHelper
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.debitcard.model.ChangeDebitPinRequest
import com.nortenix.debitcard.repository.ChangeDebitcardPINTask
import com.nortenix.debitcard.web_service.DebitCardService
import javax.crypto.Cipher
import retrofit2.Call

class ChangeDebitCardPinAction(
    private val model: DebitCardViewModel,
    private val cardPin: String,
    private val changeDebitPinRequest: ChangeDebitPinRequest,
    private val mpin: String
) : () -> Any? {
    override fun invoke(): Any? {
        val useCase = model.callChangeDebitCardPin
        // encryptedPan must already be set, as GeneratePinBlockAction does; if it is null, this
        // throws before any keys are fetched.
        val encryptedPan = model.encryptedPan!!

        val encryptionKeys = useCase.paymentRequestApiRepository.getEncryptionKeys(true)
        val result: Result<Any> = if (encryptionKeys.success) {
            // The request object is changed in place before it is sent below, so the MPIN pin
            // block travels with it.
            changeDebitPinRequest.pinBlock = MPINHelper.encryptPinBlock(mpin, encryptionKeys.data)

            val decodeData = MyBase64.Decoder.RFC4648.decode(encryptedPan)
            val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            val privateKey = NorteNixSecurityHelper.getPrivateKey("NPDebitCardKeyAlias")
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            val original = cipher.doFinal(decodeData)

            // Pin block of the entered card PIN, compared against the confirmation pin block
            val pinBlockResult = useCase.invoke(String(original), cardPin)
            if (pinBlockResult.success) {
                // A mismatch never reaches the network; it gives a failing Result that carries the
                // user-facing message below.
                if (pinBlockResult.data == changeDebitPinRequest.newDebitCardPinBlock) {
                    val repository = useCase.repository
                    val call: Call<ApiResponse<Any>> = ServiceGenerator.createService(
                        DebitCardService::class.java,
                        CommonSharedPrefUtils.getUserAccessToken()
                    ).changeDebitPin(changeDebitPinRequest)
                    repository.networkUtils.safeApiCall(ChangeDebitcardPINTask(call, repository))
                } else {
                    Result(false, null, "The confirmation PIN does not match. Please try again.")
                }
            } else {
                pinBlockResult.failure()
            }
        } else {
            encryptionKeys.failure()
        }

        // On success the API data is returned, and it may be null; failure is reported only by
        // throwing.
        if (result.success) {
            return result.data
        } else {
            throw result.toThrowable()
        }
    }
}
