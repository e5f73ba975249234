/*
 * Pays a 1Link bill from the wallet, in the same order of steps as the core-account use case. Here
 * the MPIN is required and is always encrypted into a pin block. A failed payment result is
 * returned unchanged rather than through failure().
 */
package com.nortenix.app.payment.domain.utility

import com.nortenix.common.model.Result
import com.nortenix.common.model.MPINHelper
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.app.kotlin.onelink.repository.billpayment.OneLinkBillPaymentRequest
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import android.content.Context
import com.nortenix.app.kotlin.onelink.repository.OneLinkRepository
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository

class OneLinkPayWalletUseCase(
    val oneLinkRepository: OneLinkRepository,
    val paymentRequestApiRepository: PaymentRequestApiRepository,
    val paymentProfileApiRepository: PaymentProfileApiRepository,
    val context: Context
) : BaseUseCase() {

    /**
     * Pays a 1Link bill from the wallet: the payer's profile name and province go on the request,
     * the MPIN goes as a pin block under the wallet keys. Returns the first failure met, else the
     * payment's result.
     */
    operator fun invoke(mpin: String, request: OneLinkBillPaymentRequest): Result<Any> {
        // Fraud params switch the request to a fraud OTP check with their OTP and transaction id.
        request.fraudParams?.let {
            request.subAction = "verifyFraudOtp"
            request.otp = it.fraudOTP
            request.transactionId = it.transactionId
        }

        val userByJidLocalPartResult =
            paymentProfileApiRepository.getUserPaymentProfile(ChatHelper.getCurrentUserJidLocalPart())
        if (!userByJidLocalPartResult.success) {
            return userByJidLocalPartResult.failure()
        }
        // Null profile data leaves the consumer name null without failing.
        request.consumerName = userByJidLocalPartResult.data?.cnicName

        // Each missing GPS coordinate is passed as 0.0.
        request.province = Helper.getProvince(
            context,
            request.gpslatitude?.toDouble() ?: 0.0,
            request.gpslongitude?.toDouble() ?: 0.0
        )

        // Keys are fetched on every call; a failed fetch or null keys returns failure() before the
        // payment is sent.
        val encryptionKeysResult = paymentRequestApiRepository.getEncryptionKeys(true)
        if (!encryptionKeysResult.success || encryptionKeysResult.data == null)
            return encryptionKeysResult.failure()
        request.pinBlock = MPINHelper.encryptPinBlock(mpin, encryptionKeysResult.data!!)

        // The MPIN data reset happens only after a successful payment.
        return oneLinkRepository.payBillFromWallet(request)
            .also { result -> if (result.success) SharedPreferenceUtils.resetToNormalMPINData() }
    }
}
