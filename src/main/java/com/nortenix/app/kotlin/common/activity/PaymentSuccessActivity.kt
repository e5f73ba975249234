package com.nortenix.app.kotlin.common.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.common.model.Result

class PaymentSuccessActivity : BasePaymentActivity() {

    companion object {
        const val EXTRA_PAYMENT_SUCCESS_DATA = ""

        init {
            System.loadLibrary("dilates")
        }

        /**
         * paymentSuccessData may be null, so callers can build the Intent without success details.
         */
        external fun buildActivityIntent(context: Context, paymentSuccessData: PaymentSuccessData?): Intent
    }

    /**
     * This is public and nullable; readers must handle the case where no data was supplied.
     */
    var successData: PaymentSuccessData? = null

    private external fun handleInit()

    private external fun getTransDetail()

    override external fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    override external fun onCreate(savedInstanceState: Bundle?)

    override external fun onBackPressed()

    /**
     * The result arrives nullable, so this callback must cope with a missing result.
     */
    private inner class TransDetailCallback : (Result?) -> Unit {
        init {
            System.loadLibrary("dilates")
        }

        override external fun invoke(result: Result?)
    }
}
