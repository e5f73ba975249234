/*
 * Function object that calls startBiometricScanActivity on the stored activity with the stored
 * context.
 */
package com.nortenix.app.kotlin.base

class InitializeBioSdkLambda(
    private val activity: BasePaymentActivity,
    private val context: Any
) : () -> Unit {

    override fun invoke() {
        activity.startBiometricScanActivity(context)
    }
}
