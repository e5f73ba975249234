/*
 * Requests a debit card payment transfer from the wallet. It fetches encryption keys and turns the
 * MPIN into a pin block. It then sends the transfer service a parameter map of device details, the
 * given security params, the pin block and the card options, authenticated with the passed access
 * token. On success the API data is returned; missing keys or a failed call throw.
 */
package com.nortenix.debitcard.viewmodel

import android.os.Build
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.MPINHelper
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.debitcard.model.SecurityParams
import com.nortenix.debitcard.repository.WalletToWalletTransferTask
import com.nortenix.debitcard.web_service.DebitCardService
import retrofit2.Call

class WalletToWalletTransferAction(
    private val model: DebitCardViewModel,
    private val mpin: String,
    private val securityParams: SecurityParams,
    private val paymentRequestId: String?,
    private val accessToken: AccessToken?,
    private val cardType: String,
    private val codFlag: Boolean,
    private val requestCard: Boolean,
    private val encryptedCardNumber: String?
) : () -> String? {
    override fun invoke(): String? {
        val result = model.paymentRequestApiRepository.getEncryptionKeys(true)

        // Keys must be fetched successfully and be non-null before any pin block is built.
        return if (result.success && result.data != null) {
            val encryptionKeys = result.data!!
            val pinBlock = MPINHelper.encryptPinBlock(mpin, encryptionKeys)
            val repository = model.repository
            // Uses the access token passed in, rather than the stored user token that the other
            // actions read.
            val service = ServiceGenerator.createService(DebitCardService::class.java, accessToken)

            val params = HashMap<String, Any>()
            params["firebasetoken"] = CommonSharedPrefUtils.getFcmToken().toString()
            params["devicemodel"] = Build.MODEL
            // No separator is added, so release 13 gives Android13.
            params["operatingsystem"] = "Android" + Build.VERSION.RELEASE
            params["screenresolution"] = securityParams.screenresolution.toString()
            params["gpslatitude"] = securityParams.gpslatitude.toString()
            params["gpslongitude"] = securityParams.gpslongitude.toString()
            // Flags and numbers are sent as text through toString.
            params["rootedflag"] = securityParams.rootedflag.toString()
            params["baseintegrityflag"] = securityParams.baseintegrityflag.toString()
            params["ctsprofileflag"] = securityParams.ctsprofileflag.toString()
            params["subAction"] = "requestDebitCardTransactionConfirmation"
            params["pinBlock"] = pinBlock
            params["cardType"] = cardType
            params["codFlag"] = codFlag.toString()
            params["requestCard"] = requestCard.toString()
            // A null card number is sent as the text null, because toString on a null String?
            // yields that.
            params["encryptedCardNumber"] = encryptedCardNumber.toString()
            // The payment request id key is present only when one is given, and the view model's
            // launcher never gives one.
            if (paymentRequestId != null) {
                params["paymentRequestId"] = paymentRequestId
            }

            val call: Call<ApiResponse<String>> = service.requestDebitCardTransfer(params)
            val apiResult = repository.networkUtils.safeApiCall(WalletToWalletTransferTask(call, repository))
            if (apiResult.success) {
                apiResult.data
            } else {
                throw apiResult.toThrowable()
            }
        } else {
            throw result.toThrowable()
        }
    }
}
