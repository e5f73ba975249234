/*
 * Turns a plain card number and PIN into an encrypted PIN block, using encryption keys fetched
 * from the payment request repository. The card number is written onto the keys object before
 * MPINHelper encrypts, so those two steps must stay in that order.
 */
package com.nortenix.debitcard.domain

import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result
import com.nortenix.debitcard.repository.PaymentRequestApiRepository
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

open class GeneratePinBlockUseCase(open val paymentRequestApiRepository: PaymentRequestApiRepository) {

    /**
     * These crypto and IO exceptions are declared, not caught, so Java callers must handle them.
     */
    @Throws(
        IOException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    operator fun invoke(cardNumberPlain: String, debitCardPin: String): Result<String> {
        val encryptionKeys = paymentRequestApiRepository.getEncryptionKeys(false)
        val keys = encryptionKeys.data
        // A successful response with null keys still takes the failure branch.
        return if (encryptionKeys.success && keys != null) {
            // The PIN block is derived from the card number, so it is attached to the keys first
            keys.panNumber = cardNumberPlain
            Result(true, MPINHelper.encryptPinBlock(debitCardPin, keys), null)
        } else {
            // Any failure to fetch keys comes back as a failed Result, and no encryption is tried.
            encryptionKeys.failure()
        }
    }
}
