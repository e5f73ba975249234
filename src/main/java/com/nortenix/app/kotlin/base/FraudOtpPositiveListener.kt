package com.nortenix.app.kotlin.base

import android.content.Intent

import com.nortenix.app.payment.fraud_otp.FraudOTPTransactionActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.Result

internal class FraudOtpPositiveListener(
    private val host: BasePaymentActivity,
    private val result: Result<*>
) : BaseDialog.DialogCloseListener<Any?> {
    override fun onPositiveAction(value: Any?) {
        // The result returns to the host's onActivityResult with request code 5650.
        host.startActivityForResult(Intent(host, FraudOTPTransactionActivity::class.java).also {
            // This is null when norteNixErrorData is absent, and the extra is then stored as null.
            it.putExtra("extra_transaction_id", result.norteNixErrorData?.fraudTransactionId)
        }, 5650)
    }

    override fun onNegativeAction(value: Any?) {
    }
}
