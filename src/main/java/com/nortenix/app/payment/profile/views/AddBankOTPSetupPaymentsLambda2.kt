package com.nortenix.app.payment.profile.views

import com.nortenix.common.model.ErrorModel
import kotlin.jvm.internal.Lambda

/**
 * The type Add bank o t p setup payments lambda.
 *
 * @property activity
 */
internal class AddBankOTPSetupPaymentsLambda2(private val activity: AddBankOTPActivity) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Takes one argument typed Any?, so a null or unexpected type can arrive.
     */
    override fun invoke(it: Any?): Any? {
        activity.showErrorDialog(message = (it as ErrorModel).message)
        return Unit
    }
}
