/*
 * Runs the add-beneficiary step of an inter-bank fund transfer for one bank, passed in the
 * "bankData" argument, and keeps the Next button in step with the form's validity. The fragment is
 * its own TextWatcher, and a masked listener watches the mobile field, so edits pass through
 * afterTextChanged and hasFocusOrClick to isFormValid. isFormValid reads the views and also
 * rewrites remainingBalance, the same field that onResume and the amount checks use for the
 * new-balance hint. Transfer and beneficiary-update results go to observer classes registered in
 * onViewCreated. onActivityResult handles the contact pick, the fraud OTP return and the final
 * close by request code.
 */
package com.nortenix.app.payment.ibft.fragment

import com.nortenix.common.reObserve

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager

import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.nortenix.app.R
import com.nortenix.app.isValid
import com.nortenix.app.showMPINDialog
import com.nortenix.app.validateText
import com.nortenix.app.payment.ibft.extension.ConfirmDialogObserver
import com.nortenix.app.payment.ibft.extension.ConfirmDialogSendAction
import com.nortenix.app.payment.ibft.extension.FetchAccountTitleObserver
import com.nortenix.app.payment.ibft.extension.SetupPaymentsObserver
import com.nortenix.common.model.Result
import com.nortenix.app.common.AppData
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.app.kotlin.common.dialog.SelectContactDialog
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.payment.ibft.IBFTOutActivity
import com.nortenix.app.payment.ibft.model.IBFTTransferRequest
import com.nortenix.app.payment.ibft.viewmodel.IBFTViewModel
import com.nortenix.app.payment.repository.fraud_base.FraudParams
import com.nortenix.app.utils.ValidationError
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.widgets.CurrencyInput
import com.redmadrobot.inputmask.MaskedTextChangedListener

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A single instance watches four inputs through TextWatcher. Only afterTextChanged does any work,
 * so every edit in those fields revalidates the whole form.
 */
class AddBeneficiaryFragment : BaseFragment(), TextWatcher {

    /**
     * Filled from the "bankData" argument in onViewCreated. While it is null the bank header stays
     * unfilled and isFormValid returns false.
     */
    var bankData: BankData? = null
    /**
     * Wallet balance minus the entered amount, rewritten on each validation. For example, a
     * balance of 5000 and an amount of 1200 give 3800, and a negative value means the amount
     * exceeds the balance.
     */
    var remainingBalance = 0.0
    /**
     * isFormValid fails while this is null or blank.
     */
    var purposeId: String? = null
    /**
     * Injected lazily through Koin's viewModel delegate.
     */
    internal val ibftViewModel: IBFTViewModel by viewModel()
    /**
     * Used by the fraud-OTP result branch. When it is null the MPIN callback sends nothing.
     */
    var ibftTransferRequest: IBFTTransferRequest? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? IBFTOutActivity)?.apply {
            toolbar?.setTitle("Inter Bank Fund Transfer")
        }

        // Routes funds-transfer and beneficiary-update results to observer objects that call back
        // into this fragment.
        ibftViewModel._ibftFundsTranfer.reObserve(this, SetupPaymentsObserver(this))
        ibftViewModel._updateBeneficiary.reObserve(this, ConfirmDialogObserver(this))

        // The observer is bound to this destination's back-stack entry, so it follows the entry's
        // lifecycle rather than the view's. getBackStackEntry throws if the destination is not on
        // the back stack.
        findNavController().getBackStackEntry(R.id.addBeneficiaryFragment).let {
            it.lifecycle.addObserver(AddBeneficiaryResumeObserver(it, this))
        }

        // bankData must be read before the block below, which fills the header and hints from it.
        arguments?.let {
            bankData = it.getParcelable("bankData")
        }

        bankData?.let {
            view.findViewById<TextView>(R.id.bankName).text = it.bankName
            ImageLoader.loadCircularImage(
                bankData?.bankName,
                it.absoluteLogoUrl,
                view.findViewById<ImageView>(R.id.imgBankLogo)
            )
            // Only the first group of format examples is shown. Its first line is bold and the
            // rest are plain, one per line. For ["A", "B", "C"] this gives bold "A", then "B" and
            // "C". An empty list shows no example.
            it.accountNumberFormatExample?.firstOrNull()?.let { formatExample ->
                val accountNumberFormatExample = formatExample.toMutableList()
                val spannableString = SpannableStringBuilder()
                // The first example line and its line break are shown in bold
                val boldStart = spannableString.length
                spannableString.append(accountNumberFormatExample.first())
                spannableString.append("\n")
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    boldStart,
                    spannableString.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                for (i in 1 until accountNumberFormatExample.size) {
                    spannableString.append(accountNumberFormatExample[i])
                    spannableString.append("\n")
                }
                // The IBAN format is added only when ibanAccepted is exactly true, and only when
                // the "app_data" preference holds JSON with a bankIbanFormat.
                if (it.ibanAccepted == true) {
                    val ibanFormat = CommonSharedPrefUtils.getInstance("app_data")
                        .getString("app_data", null)
                        ?.let {
                            Gson().fromJson<AppData>(it, AppData::class.java)?.bankIbanFormat
                        }
                    ibanFormat?.let { format -> spannableString.append("${format}\n") }
                }
                // removeSuffix drops the line break left after the last line, so the hint does not
                // end with a blank line.
                view.findViewById<TextView>(R.id.accountNumberHint).text =
                    spannableString.removeSuffix("\n")
            }

            (activity as? IBFTOutActivity)?.wallet?.currentBalance?.let {
                val currentBalanceHintSpannable = (SpannableStringBuilder())
                    .append(view.findViewById<TextView>(R.id.currentBalance).text.toString())
                    .append(
                        "Rs. ${CommonUtils.formatCurrency(it)}",
                        StyleSpan(Typeface.BOLD),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                view.findViewById<TextView>(R.id.currentBalance).text =
                    currentBalanceHintSpannable
            }
        }

        view.findViewById<Button>(R.id.btnNext).setOnClickListener(AddBeneficiaryNextClickListener(this))
        view.findViewById<EditText>(R.id.mobileNumber).setOnTouchListener(AddBeneficiaryContactTouchListener(this))
        view.findViewById<CheckBox>(R.id.saveBeneficiary).setOnCheckedChangeListener(
            AddBeneficiaryNicknameCheckedListener(this)
        )
        view.findViewById<TextView>(R.id.purposeDropdown).setOnClickListener(AddBeneficiaryPurposeClickListener())
        // The nickname, email, amount and account fields all share afterTextChanged.
        view.findViewById<EditText>(R.id.nickName).addTextChangedListener(this)
        view.findViewById<EditText>(R.id.emailEditText).addTextChangedListener(this)
        view.findViewById<CurrencyInput>(R.id.amountEditText).addTextChangedListener(this)
        view.findViewById<EditText>(R.id.accountNumber).addTextChangedListener(this)
        // The mask takes four digits, a literal dash and seven digits, so "03001234567" shows as
        // "0300-1234567". isFormValid strips the dash before the mobile regex runs.
        val affineFormatListener = MaskedTextChangedListener(
            "[0000]{-}[0000000]",
            false,
            view.findViewById<EditText>(R.id.mobileNumber),
            null,
            mobileNumberInputListener()
        )
        view.findViewById<EditText>(R.id.mobileNumber).addTextChangedListener(affineFormatListener)
        // The same listener object is registered as both the text watcher and the focus listener
        // of the mobile field.
        view.findViewById<EditText>(R.id.mobileNumber).onFocusChangeListener = affineFormatListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides any soft keyboard left open when the screen appears.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_beneficiary, container, false)
    }

    /**
     * Recomputes the amount checks and the balance hint on each return to the screen, because the
     * wallet balance or the amount may have changed meanwhile.
     */
    override fun onResume() {
        super.onResume()
        try {
            view?.findViewById<CurrencyInput>(R.id.amountEditText)?.text?.toString()?.let {
                validateAmount(it)
            }

            // A blank amount counts as 0.0, and then the hint below shows the current balance
            // rather than a new one.
            val amount =
                if (!view?.findViewById<CurrencyInput>(R.id.amountEditText)?.text.isNullOrBlank())
                    CommonUtils.parseDouble(view?.findViewById<CurrencyInput>(R.id.amountEditText)!!.text.toString())
                else 0.0
            (activity as? IBFTOutActivity)?.wallet?.currentBalance?.let {
                // With a balance of 5000 and an amount of 1200, the hint reads the new balance as
                // Rs. 3800 after formatting.
                remainingBalance = it - amount
                if (amount == 0.0) {
                    val currentBalanceHintSpannable = (SpannableStringBuilder())
                        .append(getString(R.string.wallet_current_balance_text))
                        .append(
                            "Rs. ${CommonUtils.formatCurrency(it)}",
                            StyleSpan(Typeface.BOLD),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    view?.findViewById<TextView>(
                        R.id.currentBalance
                    )?.text =
                        currentBalanceHintSpannable
                } else {
                    val currentBalanceHintSpannable = (SpannableStringBuilder())
                        .append(getString(R.string.wallet_new_balance_text))
                        .append(
                            "Rs. ${
                                CommonUtils.formatCurrency(
                                    remainingBalance
                                )
                            }",
                            StyleSpan(Typeface.BOLD),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    view?.findViewById<TextView>(
                        R.id.currentBalance
                    )?.text =
                        currentBalanceHintSpannable
                }
            }
        } catch (ex: NumberFormatException) {
        }

        // Runs after the try block, so the button ends in a consistent state even when parsing
        // threw and was swallowed, and it overrides whatever validateAmount set.
        view?.findViewById<Button>(R.id.btnNext)?.isEnabled = isFormValid()
    }

    /**
     * Rules for a valid form. A purpose id must be set. The bank must have a first format example,
     * and the account number must pass the alphanumeric check. Email and mobile are checked only
     * when non-blank. The amount is required, must be above 0, must not exceed the wallet
     * balance and must pass Helper.isValidTransactionAmount. This also overwrites
     * remainingBalance, and the !! calls mean it may only run while the view exists.
     */
    fun isFormValid(): Boolean {
        var isFormValid = purposeId.isNullOrBlank().not() && bankData?.takeIf {
            it.accountNumberFormatExample?.firstOrNull()?.first() != null &&
                view?.findViewById<EditText>(R.id.accountNumber)!!.isValid(validationEnum = ValidationEnum.ALPHA_NUMERIC_REGEX)
        } != null
        // True when the nickname is blank.
        val nicknameError =
            view?.findViewById<EditText>(R.id.nickName)!!.text.toString().takeIf { it.isBlank() } != null
        // A blank nickname is skipped unless the save-beneficiary box is checked, in which case
        // the nickname must pass the alphanumeric check.
        if ((!nicknameError || view?.findViewById<CheckBox>(R.id.saveBeneficiary)!!.isChecked)) {
            isFormValid = isFormValid &&
                view?.findViewById<EditText>(R.id.nickName)!!.isValid(validationEnum = ValidationEnum.ALPHA_NUMERIC_REGEX)
        }
        view?.findViewById<EditText>(R.id.emailEditText)!!.text.toString().takeIf { it.isNotBlank() }
            ?.let {
                isFormValid = isFormValid && view?.findViewById<EditText>(R.id.emailEditText)!!
                    .isValid(validationEnum = ValidationEnum.EMAIL_REGEX)
            }
        view?.findViewById<EditText>(R.id.mobileNumber)!!.text?.toString()?.takeIf { it.isNotBlank() }
            ?.let {
                // Strips the mask's dash first, so "0300-1234567" is tested as "03001234567".
                isFormValid = isFormValid && view?.findViewById<EditText>(R.id.mobileNumber)!!.text?.toString()
                    ?.replace("-", "")
                    ?.isValid(validationEnum = ValidationEnum.PK_MOBILE_NUMBER_REGEX) == true
            }

        // If the amount is blank or the activity has no wallet balance, the chain yields null, and
        // the == true comparison then makes the form invalid.
        isFormValid = (isFormValid && view?.findViewById<CurrencyInput>(R.id.amountEditText)!!.text.toString()
            .takeIf { it.isNotBlank() }?.let { amount ->
                (activity as? IBFTOutActivity)?.wallet?.currentBalance?.let {
                    remainingBalance = it.minus(CommonUtils.parseDouble(amount))
                    remainingBalance >= 0 && CommonUtils.parseDouble(amount) > 0 &&
                        Helper.isValidTransactionAmount(CommonUtils.parseDouble(amount))
                }
            } == true)


        return isFormValid
    }

    /**
     * Required by TextWatcher. Nothing happens before a change.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Required by TextWatcher. Validation waits for afterTextChanged.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * If a validation helper throws ValidationError, Next is disabled instead of the error
     * propagating.
     */
    override fun afterTextChanged(s: Editable?) {
        try {
            view?.findViewById<Button>(R.id.btnNext)!!.isEnabled =
                hasFocusOrClick()
        } catch (e: ValidationError) {
            view?.findViewById<Button>(R.id.btnNext)!!.isEnabled = false
        }
    }

    /**
     * With focus false, only the field that has focus shows its error. Passing true checks every
     * field at once. The result is always isFormValid(), and validateAmount runs that full check
     * again inside the amount branch.
     */
    fun hasFocusOrClick(focus: Boolean = false): Boolean {
        if (view?.findViewById<EditText>(R.id.accountNumber)!!.hasFocus() || focus) {
            view?.findViewById<TextView>(R.id.accountNumberError)!!.visibility =
                if (view?.findViewById<EditText>(
                        R.id.accountNumber
                    )!!.isValid(validationEnum = ValidationEnum.ALPHA_NUMERIC_REGEX)
                ) View.GONE else View.VISIBLE
        }

        if (view?.findViewById<EditText>(R.id.nickName)!!.hasFocus() || focus) {
            if (view?.findViewById<CheckBox>(R.id.saveBeneficiary)!!.isChecked) {
                view?.findViewById<EditText>(R.id.nickName)!!
                    .validateText(
                        inputLayout = view?.findViewById<TextInputLayout>(R.id.lytNickName),
                        validationEnum = ValidationEnum.ALPHA_NUMERIC_REGEX,
                        error = "Invalid Nickname"
                    )
            }
        }
        if (view?.findViewById<EditText>(R.id.emailEditText)!!.hasFocus() || focus) {
            if (!view?.findViewById<EditText>(R.id.emailEditText)!!.text.isNullOrBlank()) {
                view?.findViewById<EditText>(R.id.emailEditText)!!
                    .validateText(
                        inputLayout = view?.findViewById<TextInputLayout>(R.id.lytEmailEditText),
                        validationEnum = ValidationEnum.EMAIL_REGEX,
                        error = "Invalid Email Address"
                    )
            }
        }

        // Amount branch: it refreshes the balance hint, then picks an error. An empty wallet is
        // tested first, so it wins over insufficient funds. A balance of 500 with an amount of 800
        // leaves remainingBalance at -300 and shows the insufficient-funds message.
        if (view?.findViewById<CurrencyInput>(R.id.amountEditText)!!.hasFocus() || focus) {
            try {
                validateAmount(view?.findViewById<CurrencyInput>(R.id.amountEditText)!!.text.toString())
                val amount =
                    if (!view?.findViewById<CurrencyInput>(R.id.amountEditText)!!.text.isNullOrBlank())
                        CommonUtils.parseDouble(view?.findViewById<CurrencyInput>(R.id.amountEditText)!!.text.toString())
                    else 0.0
                (activity as? IBFTOutActivity)?.wallet?.currentBalance?.let {
                    remainingBalance =
                        it.minus(amount)
                    if (amount == 0.0) {
                        val currentBalanceHintSpannable = (SpannableStringBuilder())
                            .append(getString(R.string.wallet_current_balance_text))
                            .append(
                                "Rs. ${CommonUtils.formatCurrency(it)}",
                                StyleSpan(Typeface.BOLD),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        view?.findViewById<TextView>(
                            R.id.currentBalance
                        )!!.text =
                            currentBalanceHintSpannable
                    } else {
                        val currentBalanceHintSpannable = (SpannableStringBuilder())
                            .append(getString(R.string.wallet_new_balance_text))
                            .append(
                                "Rs. ${
                                    CommonUtils.formatCurrency(
                                        remainingBalance
                                    )
                                }",
                                StyleSpan(Typeface.BOLD),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        view?.findViewById<TextView>(
                            R.id.currentBalance
                        )!!.text =
                            currentBalanceHintSpannable
                    }
                    when {
                        (it == 0.0) -> {
                            showAmountError(getString(R.string.error_wallet_empty))
                        }
                        remainingBalance < 0.0 -> {
                            showAmountError(getString(R.string.error_insufficient_funds, CommonUtils.formatCurrency(it)))
                        }
                        else -> {
                            // This else branch undoes each change showAmountError makes: the
                            // message, the error icon and the red border.
                            view?.findViewById<TextView>(
                                R.id.currentBalanceError
                            )?.visibility = View.GONE
                            view?.findViewById<CurrencyInput>(R.id.amountEditText)
                                ?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            view?.findViewById<RelativeLayout>(R.id.lytAmountContainer)?.setBackgroundResource(
                                R.drawable.rectangle_grey_radius
                            )
                        }
                    }
                }
            } catch (ex: NumberFormatException) {
            }
        }

        return isFormValid()
    }

    /**
     * Strips commas before parsing, so "1,250.50" becomes 1250.5. Text that does not parse, such
     * as "" or "abc", disables Next. A parsed amount enables it only when the whole form and
     * Helper.isValidTransactionAmount both pass.
     */
    fun validateAmount(amount: String) {
        val amountValue = runCatching {
            amount.replace(",", "", true).toDouble()
        }

        if (amountValue.isFailure) {
            view?.findViewById<Button>(R.id.btnNext)!!.isEnabled = false
        }

        if (amountValue.isSuccess) {
            val amt = amountValue.getOrThrow()
            view?.findViewById<Button>(R.id.btnNext)!!.isEnabled =
                isFormValid() && Helper.isValidTransactionAmount(amt)
        }
    }

    /**
     * Animates the layout change, then marks the amount field with a red border, the message below
     * it and an error icon at its end. The !! requires the view to exist.
     */
    fun showAmountError(message: String) {
        TransitionManager.beginDelayedTransition(view?.findViewById<ViewGroup>(R.id.lytContent)!!)

        view?.findViewById<RelativeLayout>(R.id.lytAmountContainer)?.setBackgroundResource(
            R.drawable.rectangle_red_thin_no_radius
        )
        view?.findViewById<TextView>(R.id.currentBalanceError)?.let {
            it.text = message
            it.visibility = View.VISIBLE
        }
        view?.findViewById<CurrencyInput>(R.id.amountEditText)
            ?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_filled, 0)
    }

    /**
     * Fires after the mask reformats the mobile field, so the button tracks the masked text.
     */
    private fun mobileNumberInputListener() = object : MaskedTextChangedListener.ValueListener {
        override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
            view?.findViewById<Button>(R.id.btnNext)?.isEnabled = isFormValid()
        }
    }

    /**
     * Normalizes a picked contact number to the local 11-digit form. Spaces are removed, the start
     * must match one of the country or local prefixes, and at least 10 characters must remain. The
     * last 10 are then kept and prefixed with 0. For example, "+92 300 1234567" becomes
     * "+923001234567", which keeps "3001234567" and is set as "03001234567". Any other input shows
     * an error dialog and clears the field.
     */
    fun validateNumber(mobileNumber: String) {
        var number = mobileNumber.replace(" ", "")
        val phoneRegex = Regex("^(00923|\\+923|03|0923|923|3)")
        if (phoneRegex.containsMatchIn(number) && number.length >= 10) {
            number = number.takeLast(10)
            number = "0$number"
            view?.findViewById<EditText>(R.id.mobileNumber)!!.setText(number)
            view?.findViewById<EditText>(R.id.mobileNumber)!!.let {
                // Moves the cursor to the end of the inserted number.
                it.setSelection(view?.findViewById<EditText>(R.id.mobileNumber)!!.text.length)
            }
        } else {
            showErrorDialog(message = "Invalid Number.")
            view?.findViewById<EditText>(R.id.mobileNumber)!!.setText("")
        }
    }

    /**
     * Only RESULT_OK results are handled. Cancelled results and unknown request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Contact picked from the address book
                5760 -> {
                    data?.data?.let {
                        val contacts = Helper.getSelectedContactNumbers(requireContext(), it)
                        // A contact with no numbers leaves the field unchanged.
                        if (contacts.isNullOrEmpty()) return@let
                        // A single number is used directly. Several numbers open a picker, and the
                        // chosen value goes through the same normalization.
                        if (contacts.size == 1) {
                            validateNumber(contacts.first())
                        } else {
                            SelectContactDialog(requireContext())
                                .setContacts(contacts)
                                .show(object : BaseDialog.DialogCloseListener<Any?> {

                                    override fun onPositiveAction(value: Any?) {
                                        validateNumber(value.toString())
                                    }

                                    override fun onNegativeAction(value: Any?) {}
                                })
                        }
                    }
                }

                // Fraud OTP verified, confirm the transfer with the MPIN
                5650 -> {
                    // When the result carries no fraud params, the OTP and transaction id below
                    // are set to null.
                    val fraudParams = data?.getParcelableExtra<FraudParams>("extra_result_fraud_params")
                    // The security params must be generated first. If that returns false, the
                    // request is not sent. The MPIN dialog's value is passed on to the transfer
                    // call unchanged.
                    showMPINDialog({
                        ibftTransferRequest?.let { request ->
                            if (request.generateSecurityParamsForActivity(activity as BaseActivity)) {
                                request.otp = fraudParams?.fraudOTP
                                request.transactionId = fraudParams?.transactionId
                                request.subAction = "verifyFraudOtp"
                                ibftViewModel.ibftFundsTransfer(request, it)
                            }
                        }
                    }, null)
                }

                // The flow is complete, so the activity closes and reports RESULT_OK to its
                // caller.
                5840 -> {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()

                }

            }
        }
    }

    /** The confirmation's send action: security params, then the MPIN, then the transfer. */
    fun transferToBeneficiary(ibftTransferRequest: IBFTTransferRequest) =
        ConfirmDialogSendAction(ibftTransferRequest, this).invoke()

    /** The account title lookup's result: the duplicate-beneficiary prompt or the confirmation. */
    fun onAccountTitleFetched(result: Result<*>?) = FetchAccountTitleObserver(this).onChanged(result)

    /**
     * Connection changes are ignored on this screen.
     */
    override fun onConnectionStatusChange(isConnected: Boolean) {

    }

}
