/*
 * Connects the result screen to the shared payment API handling: after the base setup, it observes
 * paymentApiResult with the activity as lifecycle owner. Each result goes to handleApiResult,
 * which forwards call-again requests, ignores empty results and passes errors to onError with a
 * wallet callback that does nothing.
 */
package com.nortenix.app.kotlin.veridium_biometric_verification

import com.nortenix.app.common.user.Wallet
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.viewmodel.ApiResultUIModel

fun FingerPrintsSuccessActivity.setupPaymentApis() {
    setupBasePaymentApis()
    paymentApiResult.observe(this) { result: ApiResultUIModel<*> ->
        handleApiResult(
            result = result,
            sendCallAgainCallback = { data: SendCallAgainData -> onCallAgainRequest(data) },
            emptyCallback = {},
            errorCallback = { errorModel: ErrorModel ->
                onError(errorModel = errorModel, walletCallback = { _: Wallet -> })
            }
        )
    }
}
