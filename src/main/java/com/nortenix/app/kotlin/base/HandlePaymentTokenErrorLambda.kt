/*
 * Takes an entered MPIN and observes the payment-token request for it, made on the activity's
 * payments view model. It then routes the result. On success, SendCallAgainData goes back through
 * onResult. On failure, the activity's error handling gets a retry object built from the same
 * callbacks.
 */
package com.nortenix.app.kotlin.base

import androidx.lifecycle.Observer
import com.nortenix.common.model.MPINData
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.reObserve

// Requests a fresh payment token with the entered MPIN and asks the caller to repeat its call on success.
class HandlePaymentTokenErrorLambda(
    private val activity: BasePaymentActivity,
    private val onResult: (SendCallAgainData) -> Unit,
    private val onCancel: () -> Unit
) : (String) -> Unit {

    override fun invoke(mpin: String) {
        reObserve(
            activity.paymentsViewModel.getPaymentTokenLiveData(mpin = mpin),
            activity, Observer { res ->
                if (res.success) {
                    // These values come from the error data even on success, and each is null when
                    // norteNixErrorData is null.
                    val data =
                        MPINData(res.norteNixErrorData?.remainingInvalidMpinCount, res.norteNixErrorData?.invalidMpinRetryTime)
                    // Both flags are fixed here: the MPIN dialog flag stays false and the
                    // token-expired repeat flag is set.
                    onResult.invoke(
                        SendCallAgainData(
                            mpin = mpin,
                            mpinData = data,
                            shouldShowMpinDialog = false,
                            tokenExpiredCallApiAgain = true
                        )
                    )
                } else {
                    // The same onResult and onCancel are passed on, so a retry reports through the
                    // original callbacks.
                    activity.handleErrors(res, HandlePaymentTokenErrorRetry(activity, onResult, onCancel))
                }
            }
        )
    }
}
