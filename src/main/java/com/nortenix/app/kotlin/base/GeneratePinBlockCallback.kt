/*
 * Turns an entered MPIN into an encrypted pin block using the keys in result, then hands the pin
 * block to performAfter.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.common.model.EncryptionKeys
import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result

import timber.log.Timber

internal class GeneratePinBlockCallback(
    private val host: BasePaymentActivity,
    private val result: Result<EncryptionKeys>,
    private val performAfter: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(mPin: String) {
        // performAfter also runs inside runCatching, so its own exceptions are logged and shown as
        // the same generic error.
        runCatching {
            performAfter(MPINHelper.encryptPinBlock(mPin, result.data))
        }.onFailure {
            Timber.e(it, "Unable to generate pin block")
            host.showErrorDialog(message = "We could not process your request. Please wait for a few minutes and try again.")
        }
    }
}
