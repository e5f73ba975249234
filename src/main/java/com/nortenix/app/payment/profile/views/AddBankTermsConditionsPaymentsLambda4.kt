/*
 * Retry handler after a failed first linking step. It shows the MPIN dialog again with the retry
 * data, or restarts the step with the MPIN the data carries.
 */
package com.nortenix.app.payment.profile.views

import com.nortenix.common.model.payment.SendCallAgainData
import kotlin.jvm.internal.Lambda

internal class AddBankTermsConditionsPaymentsLambda4(private val activity: AddBankTermsConditionsActivity) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        val data = it as SendCallAgainData
        // If neither flag is set, nothing is retried.
        if (data.shouldShowMpinDialog) {
            activity.showMpin(data)
        } else if (data.tokenExpiredCallApiAgain) {
            activity.addBank(data.mpin)
        }
        return Unit
    }
}
