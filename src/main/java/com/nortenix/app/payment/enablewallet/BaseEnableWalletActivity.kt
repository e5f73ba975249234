/*
 * Base for the enable-wallet step activities. onCreate fills the shared fields from the launching
 * intent, so subclasses can read them only after calling super.onCreate. startNextActivity then
 * passes the current form to the next step's activity, which reads it back the same way.
 */
package com.nortenix.app.payment.enablewallet

import android.content.Intent
import android.os.Bundle
import com.nortenix.common.utils.ActivityUtils
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.enablewallet.model.EnableWalletRequest
import com.nortenix.app.payment.enablewallet.viewmodel.EnableWalletViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

open class BaseEnableWalletActivity : BasePaymentActivity() {

    companion object {
        /**
         * Intent keys for the flow type, rejected fields, profile params and error count.
         */
        const val EXTRAS_FLOW_TYPE = ""

        const val EXTRAS_REJECTED_DATA = ""

        const val EXTRAS_PROFILE_PARAMS = ""

        const val EXTRAS_ERRORS_COUNT = ""

        /** The form as filled so far, handed from one step's activity to the next. */
        const val EXTRA_ENABLE_WALLET_REQUEST = "enable_wallet_request"
    }

    /**
     * Never null once onCreate has run.
     */
    internal var enableWalletRequest: EnableWalletRequest? = null

    internal val enableWalletViewModel: EnableWalletViewModel by viewModel()

    /**
     * Rejected fields taken from the intent. This is null when the extra is missing or is not a
     * HashMap, which also leaves isRejected false.
     */
    internal var rejectedData: HashMap<String, HashMap<String, String>>? = null
    internal var isRejected = false
    internal var flowType: String? = null
    internal var errorCount = 0

    /**
     * Takes over the form the previous step filled ("enable_wallet_request"), or starts an empty
     * one, and the flow it belongs to with any rejected fields (re-opening a rejected wallet).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableWalletRequest = intent.getParcelableExtra(EXTRA_ENABLE_WALLET_REQUEST) ?: EnableWalletRequest()
        flowType = intent.getStringExtra(EXTRAS_FLOW_TYPE) ?: FlowType.NORMAL.name
        @Suppress("UNCHECKED_CAST")
        rejectedData = intent.getSerializableExtra(EXTRAS_REJECTED_DATA) as? HashMap<String, HashMap<String, String>>
        isRejected = rejectedData != null
        errorCount = intent.getIntExtra(EXTRAS_ERRORS_COUNT, 0)
    }

    /**
     * The form is put first and the bundle's extras after it, so a bundle entry under the same key
     * replaces the form. With a requestCode, the result comes back to onActivityResult.
     */
    fun startNextActivity(
        klass: Class<*>,
        bundle: Bundle? = null,
        hasAnimation: Boolean = true,
        requestCode: Int? = null
    ) {
        val intent = Intent(this, klass).putExtra(EXTRA_ENABLE_WALLET_REQUEST, enableWalletRequest)
        bundle?.let { intent.putExtras(it) }
        if (requestCode != null) startActivityForResult(intent, requestCode) else startActivity(intent)
        if (hasAnimation) ActivityUtils.animateOverlay(this)
    }

    /**
     * The names stored in flowType; NORMAL is used when the intent gives none.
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
