package com.nortenix.app.payment.profile.views

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.nortenix.app.R
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.viewmodel.AccountsViewModel
import com.nortenix.common.enums.AlertType
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.viewmodel.ApiResultUIModel
import kotlin.jvm.internal.Lambda

/**
 * A linked account's details (bank, title, number) and its removal with the MPIN; on removal the
 * list that opened it is fetched again.
 */
class CoreAccountDetailActivityNew : BasePaymentActivity() {

    /**
     * The view model is created on the first read of this property, not when the activity is
     * constructed.
     */
    private val viewModel by lazy(CoreAccountDetailActivityNewSpecialViewModel1(this, null, null))
    private var accountNumber: String? = null
    /**
     * This is lateinit, so reading bankLogoURL or bankName before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bankLogoURL: String
    private lateinit var bankName: String
    /**
     * Starts at 0. It is internal, so other classes in this module can read and write it.
     */
    internal var coreAccountsCount: Int = 0
    var securityParams = SecurityParams()
    var isPrimary = false
    lateinit var callingBundle: Bundle
    var account: BankAccount? = null

    internal val accountsViewModel get() = viewModel as AccountsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_core_account_detail)
        callingBundle = intent.extras ?: Bundle()
        account = callingBundle.getSerializable(EXTRA_ACCOUNT) as BankAccount?
        accountNumber = account?.iban ?: account?.accountNo
        val bank = SelectBankActivity.storedBanks().firstOrNull { it.id != null && it.id == account?.bank }
        bankName = bank?.bankName ?: account?.bank.orEmpty()
        bankLogoURL = bank?.absoluteLogoUrl.orEmpty()
        (getToolbar(DefaultToolbar::class) as? DefaultToolbar)?.setTitle(bankName)
        if (bankLogoURL.isNotEmpty()) findViewById<ImageView>(R.id.ivBankLogo).load(bankLogoURL)
        findViewById<TextView>(R.id.tvBankName).text = bankName
        findViewById<TextView>(R.id.tvAccountName).text = account?.nick
        findViewById<TextView>(R.id.tvAccountNumber).text = accountNumber
        findViewById<View>(R.id.btnRemoveAccount).setOnClickListener(CoreAccountDetailActivityNewClickListener(this))
        accountsViewModel.removeCoreAccountState.observe(this, CoreAccountDetailActivityNewObserver(this))
    }

    /** Remove: the MPIN first (the primary account's removal says so). */
    @Suppress("UNCHECKED_CAST")
    fun onRemoveAccountClick() {
        if (isPrimary) {
            MPINVerificationDialog.build(this, getString(R.string.title_mpin_remove_primary_account), null, false,
                CoreAccountDetailActivityNewOnRemoveAccountClick4(this) as (String) -> Unit,
                CoreAccountDetailActivityNewOnRemoveAccountClick5 as () -> Unit,
                CoreAccountDetailActivityNewOnRemoveAccountClick6 as MPINVerificationDialog.Builder.() -> Unit).show()
        } else {
            showRemoveMpinDialog(null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    internal fun showRemoveMpinDialog(sendCallAgainData: SendCallAgainData?) {
        MPINVerificationDialog.build(this, getString(R.string.title_mpin_remove_account), sendCallAgainData, false,
            CoreAccountDetailActivityNewOnRemoveAccountClick1(this) as (String) -> Unit,
            CoreAccountDetailActivityNewOnRemoveAccountClick2 as () -> Unit,
            CoreAccountDetailActivityNewOnRemoveAccountClick3 as MPINVerificationDialog.Builder.() -> Unit).show()
    }

    /** The removal with the MPIN [value], from this device's security parameters. */
    internal fun removePrimaryAccountApiCall(value: String) {
        val account = account ?: return
        if (securityParams.generateSecurityParamsForActivity(this)) {
            accountsViewModel.removeCoreAccount(value, account, securityParams)
        }
    }

    /** The removal's outcome: removed (the list is fetched again on return), or its error. */
    @Suppress("UNCHECKED_CAST")
    fun onRemoveResult(state: ApiResultUIModel<Any?>?) {
        if (state?.showProgress == true) {
            showProgressDialog()
            return
        }
        hideProgressDialog()
        val result = state?.showSuccess?.takeIf { !it.consumed }?.consume() ?: return
        if (result.success) {
            showAlertMessageDialog(AlertType.Success, null, getString(R.string.message_account_removed),
                CoreAccountDetailActivityNewRemovePrimaryAccountApiCall11(this))
        } else {
            handleErrors(result, CoreAccountDetailActivityNewRemovePrimaryAccountApiCall12(this) as (SendCallAgainData) -> Unit,
                CoreAccountDetailActivityNewRemovePrimaryAccountApiCall13(this) as () -> Unit)
        }
    }

    companion object {
        /** The intent extra holding the BankAccount to show. */
        const val EXTRA_ACCOUNT = "account"
    }
}

/**
 * The MPIN dialog's onNext: the removal with the MPIN given. The arity 1 passed to Lambda matches
 * the single-argument invoke.
 */
class CoreAccountDetailActivityNewOnRemoveAccountClick1(private val activity: CoreAccountDetailActivityNew) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = activity.removePrimaryAccountApiCall(value as String)
}

class CoreAccountDetailActivityNewOnRemoveAccountClick4(private val activity: CoreAccountDetailActivityNew) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = activity.removePrimaryAccountApiCall(value as String)
}

/**
 * The MPIN dialog's builder block: nothing beyond the dialog's defaults. This object holds no
 * activity reference, so one shared instance serves every call.
 */
object CoreAccountDetailActivityNewOnRemoveAccountClick6 : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = Unit
}

object CoreAccountDetailActivityNewOnRemoveAccountClick3 : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = Unit
}

/**
 * The MPIN dialog's onCancel: the account stays. The arity 0 passed to Lambda matches the
 * no-argument invoke.
 */
object CoreAccountDetailActivityNewOnRemoveAccountClick5 : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = Unit
}

object CoreAccountDetailActivityNewOnRemoveAccountClick2 : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = Unit
}
