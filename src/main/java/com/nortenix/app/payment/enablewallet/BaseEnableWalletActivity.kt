package com.nortenix.app.payment.enablewallet

import android.os.Bundle
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.enablewallet.model.EnableWalletRequest
import com.nortenix.app.payment.enablewallet.viewmodel.EnableWalletViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

open class BaseEnableWalletActivity : BasePaymentActivity() {

    companion object {
        const val EXTRAS_FLOW_TYPE = ""

        const val EXTRAS_REJECTED_DATA = ""

        const val EXTRAS_PROFILE_PARAMS = ""

        const val EXTRAS_ERRORS_COUNT = ""
    }

    /**
     * Null until filled, so readers must handle the null case.
     */
    internal var enableWalletRequest: EnableWalletRequest? = null

    internal val enableWalletViewModel: EnableWalletViewModel by viewModel()

    /**
     * Two-level map of String keys to String values. Null when there is no rejected data.
     */
    internal var rejectedData: HashMap<String, HashMap<String, String>>? = null
    internal var isRejected = false
    internal var flowType: String? = null
    internal var errorCount = 0

    external override fun onCreate(savedInstanceState: Bundle?)

    /**
     * By default this starts with animation and with no bundle or request code.
     */
    external fun startNextActivity(
        klass: Class<*>,
        bundle: Bundle? = null,
        hasAnimation: Boolean = true,
        requestCode: Int? = null
    )

    /**
     * NORMAL is the regular path. The other values each name one kind of flow type.
     */
    enum class FlowType {
        NORMAL,
        INCORRECT_INFORMATION,
        UNCLEAR_CNIC,
        UNCLEAR_SELFI,
        INCORRECT_CNIC,
        INCORRECT_CARD_NAME
    }
}
