package com.nortenix.app.payment.ibft.fragment

import com.nortenix.common.reObserve

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.R
import com.nortenix.app.showMPINDialog
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.payment.ibft.IBFTOutActivity
import com.nortenix.app.payment.ibft.extension.BeneficiaryPaymentsObserver
import com.nortenix.app.payment.ibft.model.BeneficiaryModel
import com.nortenix.app.payment.ibft.model.IBFTTransferRequest
import com.nortenix.app.payment.ibft.viewmodel.IBFTViewModel
import com.nortenix.app.payment.repository.fraud_base.FraudParams
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.widgets.CurrencyInput

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Screen for sending an inter-bank transfer to a saved beneficiary: it shows the beneficiary and
 * bank, reads an amount and a purpose, checks the amount against the host wallet balance, and
 * after an MPIN prompt submits an IBFTTransferRequest through the view model. Results come back
 * through BeneficiaryPaymentsObserver and onActivityResult.
 */
class BeneficiaryTransferFragment : BaseFragment(), View.OnClickListener, TextWatcher {

    /**
     * sharedViewModel resolves the instance scoped to the host activity, so other fragments in the
     * same activity see the same view model and its live data.
     */
    internal val ibftViewModel: IBFTViewModel by sharedViewModel()

    /**
     * Read from the "extras_beneficiary" argument; while it is null the header stays empty and the
     * request carries null beneficiary fields.
     */
    var beneficiaryModel: BeneficiaryModel? = null
    /**
     * Set only when the mapped-banks lookup finds the beneficiary's bankCode; its id takes
     * precedence over bankCode in the request.
     */
    var bankData: BankData? = null
    /**
     * This class only reads it: isFormValid fails while it is null or blank, and its text is sent
     * as the request purpose.
     */
    var purposeId: String? = null
    /**
     * Wallet balance minus the typed amount, recomputed on resume and on focused edits; a negative
     * value triggers the insufficient-funds error.
     */
    var remainingBalance: Double = 0.0

    /**
     * Kept after Next is pressed so the fraud-OTP result in onActivityResult can resubmit the same
     * request with extra fields.
     */
    var ibftTransferRequest: IBFTTransferRequest? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            beneficiaryModel = it.getParcelable("extras_beneficiary")
        }

        val activity = activity
        // The toolbar title is set only when hosted by IBFTOutActivity; other hosts keep their own
        // title.
        if (activity is IBFTOutActivity) {
            activity.toolbar?.setTitle("Inter Bank Fund Transfer")
        }

        // The observer is registered on the navigation back stack entry's lifecycle rather than
        // the fragment's; getBackStackEntry throws IllegalArgumentException if beneficiaryTransfer
        // is not on the back stack.
        findNavController().getBackStackEntry(
            R.id.beneficiaryTransfer
        ).apply {
            lifecycle.addObserver(BeneficiaryTransferResumeObserver(this, this@BeneficiaryTransferFragment))
        }

        beneficiaryModel?.let { beneficiaryModel ->
            view.findViewById<TextView>(R.id.accountTitle).text = beneficiaryModel.title
            // The mapped banks are stored as one JSON map keyed by bank code; if the preference is
            // missing, Gson returns null for a null string and the lookup yields no bank.
            val mappedBanks = CommonSharedPrefUtils
                .getInstance("mapped_banks_file")
                .getString(
                    "mapped_banks_key",
                    null
                )
                .let {
                    // The anonymous TypeToken keeps the Map<String, BankData> generic type at
                    // runtime, so values deserialize as BankData rather than as generic maps.
                    Gson().fromJson<Map<String, BankData>>(
                        it,
                        object : TypeToken<Map<String, BankData>>() {}.type
                    )
                }?.get(beneficiaryModel.bankCode)

            mappedBanks?.let { bankData ->
                this.bankData = bankData
                ImageLoader.loadUrlToImageViewSimpleCircle(
                    requireContext(),
                    bankData.absoluteLogoUrl,
                    requireView().findViewById(R.id.bankImage),
                    beneficiaryModel.title
                )
                // The account number is shown only when the bank lookup succeeds; an unmapped
                // bankCode leaves both the logo and the number unset.
                view.findViewById<TextView>(R.id.accountNumber).text = beneficiaryModel.accountNumber
            }
        }

        // Both clicks are routed to this fragment's onClick, which tells them apart by view id.
        view.findViewById<TextView>(R.id.purposeDropdown).setOnClickListener(this)
        view.findViewById<Button>(R.id.btnNext).setOnClickListener(this)

        // Transfer results posted to _ibftFundsTranfer reach BeneficiaryPaymentsObserver, with
        // this fragment as the lifecycle owner.
        ibftViewModel._ibftFundsTranfer.reObserve(
            this,
            BeneficiaryPaymentsObserver(this)
        )
    }

    /**
     * Recomputes the balance line from whatever the amount field already holds, such as after
     * returning from the purpose screen, and then refreshes the Next button.
     */
    override fun onResume() {
        super.onResume()

        requireView().findViewById<CurrencyInput>(R.id.amountEditText).addTextChangedListener(this)

        // A NumberFormatException from parsing is swallowed, leaving the balance line as it was.
        try {
            view?.findViewById<CurrencyInput>(R.id.amountEditText)?.text?.toString()?.let {
                // The button state set here is replaced by the isFormValid call at the end of
                // onResume.
                validateAmount(it)
            }
            val amount: Double =
                if (view?.findViewById<CurrencyInput>(R.id.amountEditText)?.text.isNullOrBlank().not())
                    CommonUtils.parseDouble(requireView().findViewById<CurrencyInput>(R.id.amountEditText).text.toString())
                else 0.0

            (activity as? IBFTOutActivity)?.wallet?.let { wallet ->
                val currentBalance = wallet.currentBalance
                // Assuming, current wallet balance is equal to 500, and amount to be transferred is 350, the remaining balance should be 150
                remainingBalance = currentBalance - amount
                // A zero or blank amount shows the current balance; any other amount shows the
                // projected balance after the transfer.
                if (amount == 0.0) {
                    // If no amount is specified, only show the current balance.
                    val string = SpannableStringBuilder().append(getString(R.string.wallet_current_balance_text))
                    // The start index is read before append runs, so only the appended amount is
                    // bold; with a 20-character prefix and 11 appended characters, the span covers
                    // 20 to 31.
                    string.setSpan(StyleSpan(Typeface.BOLD), string.length, string.append("Rs. " + CommonUtils.formatCurrency(currentBalance)).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    view?.findViewById<TextView>(R.id.currentBalance)?.text =
                        string
                } else {
                    val string = SpannableStringBuilder().append(getString(R.string.wallet_new_balance_text))
                    string.setSpan(
                        StyleSpan(Typeface.BOLD),
                        string.length,
                        string.append("Rs. " + CommonUtils.formatCurrency(remainingBalance)).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    view?.findViewById<TextView>(R.id.currentBalance)?.text = string
                }
            }
        } catch (ex: NumberFormatException) {
        }

        // This runs even when parsing failed above, so Next always reflects the full form check.
        requireView().findViewById<Button>(R.id.btnNext).isEnabled = isFormValid()
    }

    /**
     * Required by TextWatcher; all work happens in onTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Balance text and errors update only while the amount field has focus, so changes made in
     * code to an unfocused field only refresh the Next button.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val btnNext = requireView().findViewById<Button>(R.id.btnNext)
        if (requireView().findViewById<CurrencyInput>(R.id.amountEditText).hasFocus()) {
            try {
                validateAmount(requireView().findViewById<CurrencyInput>(R.id.amountEditText).text.toString())
                val amount =
                    if (requireView().findViewById<CurrencyInput>(R.id.amountEditText).text.isNullOrBlank().not())
                        CommonUtils.parseDouble(requireView().findViewById<CurrencyInput>(R.id.amountEditText).text.toString())
                    else 0.0
                (activity as? IBFTOutActivity)?.wallet?.let { wallet ->
                    val currentBalance = wallet.currentBalance
                    // Assuming, current wallet balance is equal to 500, and amount to be transferred is 350, the remaining balance should be 150
                    remainingBalance = currentBalance - amount
                    if (amount == 0.0) {
                        // If no amount is specified, only show the current balance.
                        val string = SpannableStringBuilder().append(getString(R.string.wallet_current_balance_text))
                        string.setSpan(StyleSpan(Typeface.BOLD), string.length, string.append("Rs. " + CommonUtils.formatCurrency(currentBalance)).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                        requireView().findViewById<TextView>(R.id.currentBalance).text =
                            string
                    } else {
                        val string = SpannableStringBuilder().append(getString(R.string.wallet_new_balance_text))
                        string.setSpan(StyleSpan(Typeface.BOLD), string.length, string.append("Rs. " + CommonUtils.formatCurrency(remainingBalance)).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        requireView().findViewById<TextView>(R.id.currentBalance).text = string
                    }

                    // An empty wallet takes precedence over insufficient funds; with a balance of
                    // 500 and an amount of 600, remaining is -100 and the insufficient-funds
                    // message shows the formatted 500.
                    if (currentBalance == 0.0) {
                        showAmountError(getString(R.string.error_wallet_empty))
                    } else if (remainingBalance < 0.0) {
                        showAmountError(getString(R.string.error_insufficient_funds, CommonUtils.formatCurrency(currentBalance)))
                    } else {
                        // No error or warning, hide the view and remove any existing errors or warnings
                        view?.findViewById<TextView>(R.id.currentBalanceError)?.visibility = View.GONE
                        // Clearing all four compound drawables removes the error icon that
                        // showAmountError placed on the right.
                        view?.findViewById<CurrencyInput>(R.id.amountEditText)
                            ?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        view?.findViewById<RelativeLayout?>(R.id.lytAmountContainer)
                            ?.setBackgroundResource(R.drawable.rectangle_grey_radius)
                    }
                }
            } catch (ex: NumberFormatException) {
            }
        }

        // This runs whether or not the field had focus, so the button always tracks the current
        // form state.
        btnNext.isEnabled = isFormValid()
    }

    /**
     * Animates the layout change inside lytAmount, then shows a red border, the message and an
     * error icon at the right end of the amount field.
     */
    fun showAmountError(error: String) {
        TransitionManager.beginDelayedTransition(requireView().findViewById<ViewGroup>(R.id.lytAmount), null)
        view?.findViewById<RelativeLayout?>(R.id.lytAmountContainer)
            ?.setBackgroundResource(R.drawable.rectangle_red_thin_no_radius)
        view?.findViewById<TextView>(R.id.currentBalanceError)?.text = error
        view?.findViewById<TextView>(R.id.currentBalanceError)?.visibility = View.VISIBLE
        view?.findViewById<CurrencyInput>(R.id.amountEditText)
            ?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_filled, 0)
    }

    /**
     * Commas are stripped before parsing, so "1,250.50" becomes 1250.5; text that fails to parse
     * disables Next.
     */
    fun validateAmount(text: String) {
        val result = runCatching {
            text.replace(",", "", true).toDouble()
        }
        result.onFailure { error ->
            requireView().findViewById<Button>(R.id.btnNext).isEnabled = false
        }
        // The two not() calls cancel out, so the button needs both isFormValid and the helper's
        // own check to pass.
        result.onSuccess { amount ->
            requireView().findViewById<Button>(R.id.btnNext).isEnabled =
                isFormValid() && Helper.isValidTransactionAmount(amount).not().not()
        }
    }

    /**
     * The form is valid only when a purpose is chosen, a wallet exists, 0 < amount ≤ balance and
     * Helper.isValidTransactionAmount accepts the amount. With a balance of 500, an amount of 500
     * passes but 500.01 or 0 fails. Blank or unparsable text is invalid.
     */
    fun isFormValid(): Boolean {
        // The purpose is checked first but only combined at the end, so the amount checks still
        // run when the purpose is blank.
        val isPurposeNonBlank = purposeId.isNullOrBlank().not()
        try {
            // A blank field returns false before parsing, so an empty field never reaches
            // parseDouble.
            if (requireView().findViewById<CurrencyInput>(R.id.amountEditText).text.isNullOrBlank())
                return false

            // A parse failure throws NumberFormatException, which the catch below turns into
            // false.
            val amount: Double =
                CommonUtils.parseDouble(requireView().findViewById<CurrencyInput>(R.id.amountEditText).text.toString())
            val activity = activity as? IBFTOutActivity
            if (activity?.wallet == null)
                return false

            val senderMasterWalletBalance: Double = activity.wallet?.currentBalance
                ?: return false
            // The && chain stops early, so Helper.isValidTransactionAmount runs only once the
            // purpose, balance and positive-amount checks have passed.
            return isPurposeNonBlank &&
                    senderMasterWalletBalance - amount >= 0 &&
                    amount > 0 &&
                    Helper.isValidTransactionAmount(amount)
        } catch (ex: NumberFormatException) {
            return false
        }
    }

    /**
     * Required by TextWatcher and left empty.
     */
    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * The clicked view's id is compared with the ids of views looked up in this fragment's layout.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            requireView().findViewById<TextView>(R.id.purposeDropdown).id -> {
                // This destination's id is passed under "extras_fragment" so the purpose screen
                // receives the id of the screen that opened it.
                v!!.findNavController().navigate(
                    R.id.action_beneficiaryTransfer_to_ibftPurposeFragment,
                    bundleOf(
                        "extras_fragment" to R.id.beneficiaryTransfer
                    )
                )
            }
            requireView().findViewById<Button>(R.id.btnNext).id -> {
                // The amount is sent as text with commas removed, so "1,250.00" becomes "1250.00";
                // if neither bankData nor beneficiaryModel supplies a bank, onClick returns with
                // no request and no dialog.
                val request = IBFTTransferRequest(
                    accountTitle = beneficiaryModel?.title,
                    accountNumber = beneficiaryModel?.accountNumber.toString(),
                    amount = requireView().findViewById<CurrencyInput>(
                        R.id.amountEditText
                    ).text.toString().replace(",", ""),
                    beneficiaryMobileNumber = beneficiaryModel?.mobileNumber,
                    bank = bankData?.id ?: beneficiaryModel?.bankCode ?: return,
                    nickName = beneficiaryModel?.nickName.toString(),
                    addBeneficiaryFlag = false,
                    beneficiaryEmail = beneficiaryModel?.email,
                    purpose = purposeId.toString()
                )

                // Stored before the MPIN prompt so that the later fraud-OTP step can reuse the
                // same request.
                ibftTransferRequest = request
                // The request is sent only if generateSecurityParamsForActivity returns true; the
                // host must be a BaseActivity for the cast to succeed.
                this@BeneficiaryTransferFragment.showMPINDialog({ mpin: String ->
                        if (request.generateSecurityParamsForActivity(activity as BaseActivity)) {
                            ibftViewModel.ibftFundsTransfer(request, mpin)
                        }
                    },
                    null
                )
            }
        }
    }

    /**
     * Only RESULT_OK results are handled, and request codes other than the two below are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Reads FraudParams from the result, asks for the MPIN again and resubmits the
                // stored request as "verifyFraudOtp"; if no request was stored, nothing is sent.
                5650 -> {
                    val fraudParams =
                        data?.getParcelableExtra<FraudParams>("extra_result_fraud_params")

                    this.showMPINDialog({ mpin: String ->
                            ibftTransferRequest?.apply {
                                if (generateSecurityParamsForActivity(activity as BaseActivity)) {
                                    // These fields are set only after the security params succeed;
                                    // a missing FraudParams leaves otp and transactionId null.
                                    otp = fraudParams?.fraudOTP
                                    transactionId = fraudParams?.transactionId
                                    subAction = "verifyFraudOtp"

                                    ibftViewModel.ibftFundsTransfer(this, mpin)
                                }
                            }
                        },
                        null
                    )
                }
                // Passes RESULT_OK to the host's caller and closes the host activity.
                5840 -> {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_beneficiary_tranfer, container, false)
    }

    /**
     * Connectivity changes are ignored on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {}
}
