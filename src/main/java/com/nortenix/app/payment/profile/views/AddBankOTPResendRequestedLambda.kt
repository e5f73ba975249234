package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

/**
 * The type Add bank o t p resend requested lambda.
 *
 * @property activity
 */
internal class AddBankOTPResendRequestedLambda(private val activity: AddBankOTPActivity) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Takes one argument typed Any?, which may be null. The body must check its type before using
     * it.
     */
    override fun invoke(sendCallAgainData: Any?): Any? {
        activity.resendOtp(sendCallAgainData as String)
        return Unit
    }
}
