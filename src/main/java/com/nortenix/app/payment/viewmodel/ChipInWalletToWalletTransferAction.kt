/*
 * Performs the actual wallet-to-wallet chip-in transfer and returns the server's string response.
 * It first adjusts the request in place for a fraud-OTP retry and fills in the province from the
 * coordinates. It then fetches encryption keys, encrypts the MPIN into a PIN block, and posts the
 * request through ChipInService. Only a successful transfer resets the stored MPIN data and
 * records the destination as frequently paid; any failed step is thrown.
 */
package com.nortenix.app.payment.viewmodel

import com.nortenix.app.common.webservice.ChipInService
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.payment.repository.chipin.ChipInWalletToWalletTransferRequest
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.EncryptionKeys
import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import retrofit2.Call

class ChipInWalletToWalletTransferAction(
    private val model: ChipInWalletViewModel,
    private val transferRequest : ChipInWalletToWalletTransferRequest,
    private val mpinCode : String
) : Function0<String?> {

    override fun invoke(): String? {
        val callChipInTransfer = model.callChipInTransfer
        // request is the same object the caller passed, so the fields set below stay on it after
        // this call returns.
        val request = transferRequest
        // A transfer held for fraud review is resent with the fraud OTP
        if (request.fraudParams != null) {
            request.subAction = "verifyFraudOtp"
            request.otp = request.fraudParams!!.fraudOTP
            request.transactionId = request.fraudParams!!.transactionId
        }
        request.province = Helper.getProvince(
            callChipInTransfer.context,
            (request.gpslatitude ?: "0.1").toDouble(),
            (request.gpslongitude ?: "0.1").toDouble()
        )
        val encryptionKeys: Result<EncryptionKeys> = callChipInTransfer.paymentRequestApiRepository.getEncryptionKeys(true)
        var result: Result<String>
        if (encryptionKeys.success && encryptionKeys.data != null) {
            // The raw MPIN never goes into the request; only the block encrypted with the fetched
            // keys is sent.
            request.pinBlock = MPINHelper.encryptPinBlock(mpinCode, encryptionKeys.data!!)
            val chipInWalletRepository = callChipInTransfer.chipInWalletRepository
            val call: Call<ApiResponse<String>> = ServiceGenerator.createService(
                ChipInService::class.java,
                CommonSharedPrefUtils.getUserAccessToken()
            ).sendChipInPaymentTransfer(request)
            result = chipInWalletRepository.networkUtils.safeApiCall {
                chipInWalletRepository.getResult(call)
            }
            if (result.success) {
                // These side effects run only after a successful transfer, so a failed attempt
                // leaves the MPIN data and the frequent-paid list untouched here.
                SharedPreferenceUtils.resetToNormalMPINData()
                callChipInTransfer.contactsRepository.addFrequentPaid(request.destination)
            } else {
                result = result.failure()
            }
        } else {
            result = encryptionKeys.failure()
        }
        if (!result.success) {
            throw result.toThrowable()
        }
        return result.data
    }
}
