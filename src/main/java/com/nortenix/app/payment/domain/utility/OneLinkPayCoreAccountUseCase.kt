/*
 * Pays a 1Link bill from the core account. It adds any fraud OTP details, the payer's profile
 * name, and a province worked out from the request's GPS coordinates to the request. It then sends
 * the payment with no pin block when no MPIN is given, or with the MPIN encrypted under freshly
 * fetched keys. Any failed step ends the call with that step's failure(). A successful payment
 * calls SharedPreferenceUtils.resetToNormalMPINData.
 */
package com.nortenix.app.payment.domain.utility

import android.content.Context
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.onelink.repository.OneLinkRepository
import com.nortenix.app.kotlin.onelink.repository.billpayment.OneLinkBillPaymentRequest
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class OneLinkPayCoreAccountUseCase(
    val oneLinkRepository: OneLinkRepository,
    val paymentRequestApiRepository: PaymentRequestApiRepository,
    val paymentProfileApiRepository: PaymentProfileApiRepository,
    val context: Context
) : BaseUseCase() {

    /**
     * Lists the checked exceptions for Java callers; nothing in this method catches them, so they
     * reach the caller.
     */
    @Throws(
        IOException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    operator fun invoke(mpin: String?, request: OneLinkBillPaymentRequest): Result<Any> {
        // When fraud params are present, the request becomes a fraud OTP check carrying their OTP
        // and transaction id.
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
        // Null profile data leaves the consumer name null instead of failing.
        request.consumerName = userByJidLocalPartResult.data?.cnicName

        // A missing coordinate is passed as 0.0.
        request.province = Helper.getProvince(
            context,
            request.gpslatitude?.toDouble() ?: 0.0,
            request.gpslongitude?.toDouble() ?: 0.0
        )

        // A null or blank MPIN pays with no pin block. Because also is inline, the return inside
        // it leaves invoke itself, so a failed payment returns its failure().
        if (mpin.isNullOrBlank()) {
            return oneLinkRepository.payBillFromCoreAccount(request)
                .also { result ->
                    if (result.success) {
                        SharedPreferenceUtils.resetToNormalMPINData()
                    } else return result.failure()
                }
        }

        // An unsuccessful key fetch and a successful one with null keys both end the call with
        // failure().
        val encryptionKeysResult = paymentRequestApiRepository.getEncryptionKeys(true)
        if (!encryptionKeysResult.success || encryptionKeysResult.data == null)
            return encryptionKeysResult.failure()

        request.pinBlock =
            MPINHelper.encryptPinBlock(mpin, encryptionKeysResult.data!!)

        return oneLinkRepository.payBillFromCoreAccount(request)
            .also { result ->
                if (result.success) {
                    SharedPreferenceUtils.resetToNormalMPINData()
                } else return result.failure()
            }
    }
}
