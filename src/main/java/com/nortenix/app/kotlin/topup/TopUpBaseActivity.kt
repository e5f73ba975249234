/*
 * Abstract base for top-up screens that gives each subclass a TopUpViewModel from Koin and one
 * shared set of key names for passing values through bundles and results between screens.
 */
package com.nortenix.app.kotlin.topup

import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.topup.viewmodel.TopUpViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class TopUpBaseActivity: BasePaymentActivity(){

    companion object{
        // Nav Bundles
        const val EXTRA_BUNDLES_KEY = ""
        const val EXTRA_SECURITY_PARAMS = ""

        // edit bundle
        const val EXTRA_PROVIDER_NAME = ""
        const val EXTRA_PROVIDER_IMAGE_URL = ""
        const val EXTRA_AMOUNT = ""
        const val EXTRA_PROVIDER_KEY = ""
        const val EXTRA_PROVIDER_MAP = ""

        const val EXTRA_BANK = ""
        const val EXTRA_BANK_ACCOUNT = ""

        const val EXTRA_PAYMENT_REQUEST_OBJECT = ""

        const val EXTRA_BUNDLE_ID = ""
        const val EXTRA_TRANS_ID = ""

        const val EXTRA_RESULT_OTP = ""
        const val EXTRA_RESULT_TRANS_ID = ""
    }

    /**
     * Koin's viewModel delegate resolves this lazily on first access and scopes it to the
     * activity, so it must not be read before the activity is attached.
     */
    val topUpViewModel: TopUpViewModel by viewModel()
}
