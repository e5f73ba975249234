/*
 * Collects the account number for the bank passed in as "params" and checks it against the bank's
 * validation regex and the accounts already linked, then opens AddBankTermsConditionsActivity.
 * onNextButtonClick validates locally and asks the view model for the linked accounts.
 * onLinkedAccounts handles the returned state and relies on accountNumber having been set by that
 * call. A RESULT_OK from the later steps is passed back and closes this screen.
 */
package com.nortenix.app.payment.profile.views

import strings.StringLookup
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.common.utils.MaskWatcher
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.viewmodel.AccountsViewModel
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.app.payment.profile.models.AddBankAccountParams
import com.nortenix.common.model.payment.SendCallAgainData
import java.util.regex.Matcher
import java.util.regex.Pattern

class BankAccountNumberActivity : BasePaymentActivity() {

    /**
     * Resolved through Koin on first read, which is the observe call in onCreate; viewModel()
     * casts it.
     */
    private val accountsViewModel: Any? by lazy(BankAccountNumberViewModelLambda(this, null, null))

    private var params: AddBankAccountParams? = null

    /**
     * The input mask comes from StringLookup, and setMask attaches the watcher only when the mask
     * is not blank.
     */
    private var mask = StringLookup.get("163")
    /**
     * onNextButtonClick overwrites this with the cleaned input, which onLinkedAccounts compares
     * and stores.
     */
    private var accountNumber = StringLookup.get("24")
    /**
     * The bank's regex from params; if it is null or blank, any non-blank number passes.
     */
    private var accountRegex: String? = null
    private var matcher: Matcher? = null
    private var pattern: Pattern? = null
    private var regexCheck = false
    private var accountNumberFoundDialog: Dialog? = null

    /**
     * Built during construction from the mask declared above, so mask must come first; every edit
     * also hides the inline error.
     */
    private var textChangeListener = object : MaskWatcher(mask) {
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            super.onTextChanged(charSequence, start, before, count)
            findViewById<TextView>(R.id.tvAccountNumberError).visibility = View.GONE
        }
    }

    private fun viewModel() = accountsViewModel as AccountsViewModel

    /**
     * The account number of the bank picked before ("params"): checked against the bank's format
     * and the accounts already linked, then the terms follow (AddBankTermsConditionsActivity).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_account_number)
        DefaultToolbar(this).apply {
            setTitle(getString(R.string.wallet_link_bank_account))
            showBackButton(true)
        }
        params = intent.getParcelableExtra("params")
        accountRegex = params?.accountNumbervalidationRegex
        ImageLoader.loadUrlToImageViewSimpleCircle(this, params?.logoUrl, findViewById(R.id.imgBankLogo))
        setMask()
        findViewById<View>(R.id.btnNext).setOnClickListener(BankAccountNumberActivityClickListener1(this))
        viewModel().linkedAccountsState.observe(this, BankAccountNumberActivityObserver(this))
    }

    // Sets up the account number mask.
    fun setMask() {
        val editText = findViewById<EditText>(R.id.edtAccountNumber)
        // Removing the watcher first keeps repeated calls from attaching it twice.
        editText.removeTextChangedListener(textChangeListener)
        if (mask.isNotBlank()) editText.addTextChangedListener(textChangeListener)
    }

    /** The number must match the bank's format; the linked accounts are then fetched to compare. */
    fun onNextButtonClick(sendCallAgainData: SendCallAgainData?) {
        // Spaces and dashes are dropped, so "1234-5678 90" becomes "1234567890" before it is
        // matched and compared.
        accountNumber = findViewById<EditText>(R.id.edtAccountNumber).text.toString().replace(" ", "").replace("-", "")
        pattern = accountRegex?.takeIf { it.isNotBlank() }?.let { Pattern.compile(it) }
        matcher = pattern?.matcher(accountNumber)
        // matches() needs the whole number to fit. With no regex only the blank check applies, so
        // "" fails and "123" passes.
        regexCheck = accountNumber.isNotBlank() && (matcher?.matches() ?: true)
        if (!regexCheck) {
            setAccountNumberLocalError(R.string.wallet_account_number_invalid)
            return
        }
        // The result arrives through linkedAccountsState, not as a return value.
        viewModel().getLinkedAccounts()
    }

    /** The linked accounts came back: a number already linked is refused, any other goes on to the terms. */
    fun onLinkedAccounts(value: Any?) {
        val state = value as? ApiResultUIModel<*> ?: return
        // A progress state only shows the dialog; a later state hides it.
        if (state.showProgress) {
            showProgressDialog()
            return
        }
        // If there is no success, or it was already consumed, handling ends here, so a redelivered
        // state does not open the terms twice.
        val result = state.showSuccess?.takeIf { !it.consumed }?.consume() ?: return
        hideProgressDialog()
        if (!result.success) {
            handleErrors(result)
            return
        }
        // Data that is not a list counts as empty. A match needs the same bank and a number equal
        // to either the account number or the IBAN.
        val linked = (result.data as? List<*>).orEmpty().filterIsInstance<BankAccount>()
            .any { it.bank == params?.bank && (it.accountNo == accountNumber || it.iban == accountNumber) }
        if (linked) {
            showErrorDialog(message = getString(R.string.wallet_account_already_linked))
            return
        }
        // The cleaned number travels on in params, and the first linking step sends it as the
        // account number.
        params?.coreAccountNumber = accountNumber
        startActivityForResult(Intent(this, AddBankTermsConditionsActivity::class.java).putExtra("params", params), ADD_BANK_REQUEST)
    }

    /** A finished linking closes this step too. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * Shows the given string resource under the field; the next edit hides it again.
     */
    fun setAccountNumberLocalError(error: Int) {
        findViewById<TextView>(R.id.tvAccountNumberError).apply {
            setText(error)
            visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * onActivityResult does not check this code; any RESULT_OK finishes the screen.
         */
        const val ADD_BANK_REQUEST = 5261
    }

}
