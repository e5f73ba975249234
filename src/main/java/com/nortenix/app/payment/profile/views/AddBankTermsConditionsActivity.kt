package com.nortenix.app.payment.profile.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.profile.models.AddBankAccountParams
import com.nortenix.app.payment.profile.models.AddBankResponseModel
import com.nortenix.app.payment.repository.add_bank.AddBankRequest
import com.nortenix.app.payment.viewmodel.AccountsViewModel
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.app.payment.consume

class AddBankTermsConditionsActivity : BasePaymentActivity(),
        View.OnClickListener {

    private var params: AddBankAccountParams? = null
    private var bankToken: String? = null
    private var accountId: String? = null
    /**
     * Being lazy, this resolves on first read regardless of field order. No qualifier or extra
     * function is passed.
     */
    private val accountsViewModel: Any? by lazy(AddBankTermsConditionsViewModelLambda(this, null, null))

    /** The disclaimer in the language shown (English first; the switch shows Urdu). */
    fun setTermsAndConditions() {
        if (spanEnglish.isEmpty()) {
            spannableDisclaimerEN.append(getString(R.string.wallet_add_bank_disclaimer_en))
            spanEnglish.append(getString(R.string.wallet_add_bank_terms_title)).append("\n\n").append(spannableDisclaimerEN)
            spannableDisclaimerUR.append(getString(R.string.wallet_add_bank_disclaimer_ur))
            spanUrdu.append(spannableDisclaimerUR)
        }
        findViewById<TextView>(R.id.tvTermsConditions).text = if (isShowingEN) spanEnglish else spanUrdu
    }

    // Disclaimer strings to show up on the TC activity
    private val spannableDisclaimerEN = SpannableStringBuilder()
    private val spanEnglish = SpannableStringBuilder()

    /**
     * These are the Urdu counterparts of the two English builders above.
     */
    private val spannableDisclaimerUR = SpannableStringBuilder()
    private val spanUrdu = SpannableStringBuilder()

    // Toggles which set of translations to show
    private var isShowingEN = true

    private fun viewModel() = accountsViewModel as AccountsViewModel

    /**
     * Opened by BankAccountNumberActivity with the bank and account number ("params"): once the
     * terms are accepted, the MPIN starts the linking (wallet/add-core-account) and the bank's OTP
     * (AddBankOTPActivity) finishes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_bank_terms_conditions)
        DefaultToolbar(this).apply {
            setTitle(getString(R.string.wallet_add_bank_terms_title))
            showBackButton(true)
        }
        params = intent.getParcelableExtra("params")
        setTermsAndConditions()
        findViewById<View>(R.id.btnSwitchLanguage).setOnClickListener(this)
        findViewById<View>(R.id.chkAcceptTerms).setOnClickListener(AddBankTermsConditionsClickListener(this))
        findViewById<View>(R.id.btnLinkAccount).setOnClickListener(AddBankTermsConditionsActivityClickListener(this))
        viewModel().addCoreAccountState.observe(this, AddBankTermsConditionsActivityObserver(this))
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btnSwitchLanguage) {
            isShowingEN = !isShowingEN
            setTermsAndConditions()
        }
    }

    /** Link account: asks for the MPIN that starts the linking. */
    fun attemptAddBank() {
        showMpin(null)
    }

    fun showMpin(sendCallAgainData: SendCallAgainData?) {
        MPINVerificationDialog.build(
            context = this,
            title = getString(R.string.wallet_link_bank_account),
            sendCallAgainData = sendCallAgainData,
            onNext = { AddBankTermsConditionsPaymentsLambda1(this).invoke(it) },
            onCancel = { AddBankTermsConditionsPaymentsLambda2.invoke() }
        ) { AddBankTermsConditionsPaymentsLambda3.invoke(this) }.show()
    }

    fun addBank(mpin: String?) = addBankFirstStep(viewModel(), params, mpin)

    /** The bank sent its OTP: AddBankOTPActivity finishes the linking with the token. */
    fun onAddBankStarted(value: Any?) {
        val result = consume(value) ?: return
        val response = result.data as? AddBankResponseModel
        if (result.success && response != null) {
            bankToken = response.bankToken
            accountId = response.accountId
            startActivityForResult(Intent(this, AddBankOTPActivity::class.java).apply {
                putExtra("params", params)
                putExtra("bankToken", bankToken)
                putExtra("accountId", accountId)
            }, ADD_BANK_OTP_REQUEST)
        } else {
            handleErrors(result, { data: SendCallAgainData -> AddBankTermsConditionsPaymentsLambda4(this).invoke(data) })
        }
    }

    /** A linked account closes this step too. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    companion object {
        const val ADD_BANK_OTP_REQUEST = 5262
    }
}

/**
 * The linking's first step (wallet/add-core-account): the bank and account number, with the MPIN's
 * pin block; the bank then sends its OTP. The terms screen starts it, the OTP screen repeats it for
 * a new OTP.
 */
fun BasePaymentActivity.addBankFirstStep(viewModel: AccountsViewModel, params: AddBankAccountParams?, mpin: String?) {
    val request = AddBankRequest(bank = params?.bank, accountNumber = params?.coreAccountNumber)
    if (request.generateSecurityParamsForActivity(this)) {
        viewModel.addBankAccount(request, mpin)
    }
}
