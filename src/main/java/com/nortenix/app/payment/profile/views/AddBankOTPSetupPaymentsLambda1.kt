/*
 * Handles the retry data that handleErrors passes after a failed OTP check. It either asks for the
 * MPIN again and then verifies, or verifies again with the MPIN the data already holds.
 */
package com.nortenix.app.payment.profile.views

import com.nortenix.common.model.payment.SendCallAgainData
import kotlin.jvm.internal.Lambda

/**
 * The type Add bank o t p setup payments lambda.
 *
 * @property activity
 */
internal class AddBankOTPSetupPaymentsLambda1(private val activity: AddBankOTPActivity) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(data: Any?): Any? {
        val sendCallAgain = data as SendCallAgainData
        // The MPIN dialog comes first; if neither flag is set, nothing is retried.
        if (sendCallAgain.shouldShowMpinDialog) {
            activity.showMPIN({ activity.verifyOtp(it as String) }, sendCallAgain)
        } else if (sendCallAgain.tokenExpiredCallApiAgain) {
            activity.verifyOtp(sendCallAgain.mpin)
        }
        return Unit
    }
}
