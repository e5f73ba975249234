/*
 * Collects the amount for a wallet payment: the user picks the minimum amount, the full
 * outstanding balance or a typed amount, and sees the wallet balance that would remain. onCreate
 * copies the arguments into fields, and onViewCreated preselects a row, wires the listeners and
 * registers observers for the payee's payment profile and for the payment sources. Each enable
 * method first calls resetAll so only its own row looks selected, then sets paymentAmount and
 * refreshes the balance line through populateWalletBalance. validate decides whether Next is
 * enabled, and Next hands paymentAmount, the selected source and the profile to onNextClick.
 */
package com.nortenix.app.payment.amount

import com.nortenix.common.reObserve
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.bold
import androidx.transition.TransitionManager
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.payment.viewmodel.AccountsViewModel
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.widgets.CurrencyInput
import com.nortenix.common.widgets.SmoothCheckBox
import org.koin.androidx.viewmodel.ext.android.viewModel

class PartialAmountFragment() : BaseFragment() {
    companion object {
        val TAG: String = PayAmountFragment::class.java.simpleName
    }
        var subTitle: String? = null
        var name: String? = null
        var imageUrl: String? = null
        var wallet: Wallet? = null
        /**
         * Set by the caller. Next does nothing while this is null, and when it runs it gets the
         * amount, the source and the profile.
         */
        var onNextClick: ((Double, PaymentSourceSealed, ConsumerProfileInfoResponse) -> Unit)? = null
        var uiUser: UIUser? = null
        /**
         * Stays null until the profile observer fills it. While uiUser is set and this is null,
         * validate keeps Next disabled.
         */
        var consumerProfile: ConsumerProfileInfoResponse? = null
        var allowBankAccountPayment: Boolean = false
        var allowPartialPayment: Boolean = false

        val accountsViewModel: AccountsViewModel by viewModel()
        val userInfoViewModel: UserInfoViewModel by viewModel()
        var selectedPaymentSource: PaymentSourceSealed? = null
        /**
         * Holds the payment sources that the sources observer works with.
         */
        var allPaymentSourceList =
            mutableListOf<PaymentSourceSealed>()
        /**
         * The amount handed to onNextClick. The enable methods and the text watcher overwrite it,
         * so it always reflects the most recent selection or edit.
         */
        var paymentAmount = 0.0
        /**
         * These -1.0 values remain only when there are no arguments. Bundle.getDouble returns 0.0
         * for a missing key, so a missing maximum also fails the maximumAmount > 0 check in
         * onViewCreated.
         */
        var minimumAmount = -1.0
        var maximumAmount = -1.0
        var dueAmount = -1.0

    override fun onConnectionStatusChange(isOnline: Boolean) {}
    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments are read before super.onCreate, so the fields are filled before any later
        // lifecycle step uses them.
        arguments?.let {
            wallet = it.getParcelable("arg_wallet")
            uiUser = it.getParcelable("arg_ui_user")
            name = it.getString("arg_source_name")
            subTitle = it.getString("arg_source_subtitle")
            imageUrl = it.getString("arg_source_image_url")
            it.getBoolean("arg_show_green_tick")
            allowBankAccountPayment = it.getBoolean("arg_allow_bank_account_payment")
            dueAmount = it.getDouble("arg_amount")
            minimumAmount = it.getDouble("arg_min_amount")
            maximumAmount = it.getDouble("arg_max_amount")
            allowPartialPayment = it.getBoolean("arg_partial_payment")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_partial_amount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The wallet is the default source until the drop-down picks another. This needs
        // arg_wallet to be present, because the !! throws otherwise.
        selectedPaymentSource = PaymentSourceSealed.SourceWallet(wallet!!)
        // The balance line starts empty and the first populateWalletBalance call fills it.
        requireView().findViewById<TextView>(R.id.tvRemainingBalance).text = ""

        requireView().findViewById<TextView>(R.id.txtMinAmount).text =
            "Rs. ${CommonUtils.formatCurrency(minimumAmount)}"
        requireView().findViewById<TextView>(R.id.txtOutstandingBalance).text =
            "Rs. ${CommonUtils.formatCurrency(dueAmount)}"

        // The max label stays hidden unless a positive maximum was passed.
        if (maximumAmount > 0) {
            requireView().findViewById<TextView>(R.id.txtMaxAmount).text =
                SpannableStringBuilder().append("Max: ")
                    .bold { append("Rs. ${CommonUtils.formatCurrency(maximumAmount)}") }
            requireView().findViewById<TextView>(R.id.txtMaxAmount).visibility = View.VISIBLE
        }

        // A positive due amount preselects the full balance, so Next can be pressed at once.
        // Otherwise the typed-amount row is selected, and validate inside enableOtherAmount sets
        // Next from the field's text.
        if (dueAmount > 0) {
            enableOutstandingBalance()
            requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
        } else {
            enableOtherAmount()
        }

        // When a chat user is the payee, Next stays disabled until their payment profile arrives
        // through the profile observer. The user's id is reduced to its local part for that
        // lookup.
        if (uiUser != null) {
            requireView().findViewById<Button>(R.id.nextButton).isEnabled = false
            reObserve(
                userInfoViewModel.getUserPaymentProfile(ChatHelper.getJidLocalPart(uiUser?.entityID!!)),
                this,
                PartialAmountFragmentProfileObserver(this)
            )
        } else {
            // Without a chat user, the badge shows only when a name was passed.
            if (name != null) {
                ImageLoader.loadCircularImage(name, imageUrl, requireView().findViewById<ImageView>(R.id.imgDisplayPicture))
                (requireView().findViewById<TextView>(R.id.txtBadgeTitle)).text = name
                (requireView().findViewById<TextView>(R.id.txtBadgeSubTitle)).text = subTitle
                requireView().findViewById<View>(R.id.lytProfileBadge).visibility = View.VISIBLE

            } else {
                // Hide profile badge
                requireView().findViewById<View>(R.id.lytProfileBadge).visibility = View.GONE
            }
        }

        // Validating amount and sync new balance
        requireView().findViewById<CurrencyInput>(R.id.amountEditText)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    try {
                        // validate runs first so the Next state tracks every edit. A failed parse
                        // disables Next there, and then throws again in CommonUtils.parseDouble
                        // below, which leaves paymentAmount unchanged.
                        this@PartialAmountFragment.validate(
                            s.toString()
                        )
                        val amount =
                            if (requireView()
                                  .findViewById<CurrencyInput>(R.id.amountEditText).text.isNullOrBlank()
                            ) {
                                0.0
                            } else {
                                CommonUtils.parseDouble(
                                    requireView().findViewById<CurrencyInput>(R.id.amountEditText).text.toString()
                                )
                            }
                        // Example: with currentBalance 1000 and input "250", paymentAmount becomes
                        // 250.0 and the line reads the new-balance text with Rs. 750.
                        paymentAmount = amount

                        wallet?.let {
                            requireView().findViewById<TextView>(R.id.tvRemainingBalance).text =
                                SpannableStringBuilder().append(getString(R.string.wallet_new_balance_text))
                                    .bold {
                                        append(
                                            "Rs. ${
                                                CommonUtils.formatCurrency(
                                                    it.currentBalance - amount
                                                )
                                            }"
                                        )
                                    }
                        }
                        // An empty field replaces the line just written with the current-balance
                        // text and the full balance, because the amount is 0.
                        if (requireView().findViewById<CurrencyInput>(R.id.amountEditText).text?.isEmpty() == true) {
                            wallet?.let {
                                requireView().findViewById<TextView>(R.id.tvRemainingBalance).text =
                                    SpannableStringBuilder().append(getString(R.string.wallet_current_balance_text))
                                        .bold {
                                            append(
                                                "Rs. ${
                                                    CommonUtils.formatCurrency(
                                                        it.currentBalance
                                                    )
                                                }"
                                            )
                                        }
                            }
                        }
                    } catch (numberFormatException: NumberFormatException) {
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int, before: Int, count: Int
                ) {
                }
            })

        requireView().findViewById<Button>(R.id.nextButton).setOnClickListener {
            // When no profile has loaded, a profile with all seven fields null is sent. The !!
            // relies on selectedPaymentSource having been set in onViewCreated.
            onNextClick?.invoke(
                paymentAmount,
                selectedPaymentSource!!,
                consumerProfile ?: ConsumerProfileInfoResponse(null, null, null, null, null, null, null)
            )
        }

        if (allowBankAccountPayment) {
            // Only ACTION_UP opens the drop-down and consumes the event. Other actions return
            // false, so the TextView handles them normally.
            requireView().findViewById<TextView>(R.id.sourceDropDownView).setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    showDropDownView()
                    return@setOnTouchListener true
                }
                false
            }
        }

        // When partial payment is off, no row has a click listener, and the preselection made
        // above cannot be changed.
        if (allowPartialPayment) {
            requireView().findViewById<RelativeLayout>(R.id.lytMinAmount).setOnClickListener {
                // A tap on an already checked row only refreshes the balance line.
                if (requireView().findViewById<SmoothCheckBox>(R.id.checkboxMinAmount).isChecked) {
                    populateWalletBalance()
                    return@setOnClickListener
                }
                enableMinAmount()
            }

            requireView().findViewById<RelativeLayout>(R.id.lytOutstandingBalance).setOnClickListener {
                enableOutstandingBalance()
            }

            requireView().findViewById<RelativeLayout>(R.id.lytOtherAmount).setOnClickListener {
                // Tapping a row that is already checked keeps the typed value and only refreshes
                // the balance line, instead of resetting the row.
                if (requireView().findViewById<SmoothCheckBox>(R.id.checkboxOtherAmount).isChecked) {
                    populateWalletBalance()
                    return@setOnClickListener
                }
                enableOtherAmount()
            }
        }

        // The checkboxes ignore direct taps, so the selection changes only through the row
        // listeners, which keep exactly one box checked.
        requireView().findViewById<SmoothCheckBox>(R.id.checkboxMinAmount).isClickable = false
        requireView().findViewById<SmoothCheckBox>(R.id.checkboxOutstandingBalance).isClickable = false
        requireView().findViewById<SmoothCheckBox>(R.id.checkboxOtherAmount).isClickable = false

        // Fetch Payment Sources
        reObserve(
            accountsViewModel._paymentSourcesAllState,
            this,
            PartialAmountFragmentPaymentSourcesObserver(this)
        )
    }

    /**
     * The label depends on paymentAmount. Example: with balance 1000 and amount 0, it shows the
     * current-balance text with Rs. 1000; with amount 300, it shows the new-balance text with Rs.
     * 700.
     */
    fun populateWalletBalance() {
        wallet?.let {
            requireView().findViewById<TextView>(R.id.tvRemainingBalance).text =
                SpannableStringBuilder().append(
                    if (paymentAmount > 0) {
                        getString(R.string.wallet_new_balance_text)
                    } else {
                        getString(R.string.wallet_current_balance_text)
                    }
                )
                    .bold { append("Rs. ${CommonUtils.formatCurrency(it.currentBalance - paymentAmount)}") }
        }
    }

    private fun enableMinAmount() {
        // resetAll unchecks and dims all three rows first, so only this row ends up highlighted.
        resetAll()
        requireView().findViewById<SmoothCheckBox>(R.id.checkboxMinAmount).setChecked(true, true)
        requireView().findViewById<TextView>(R.id.lblMinAmount).alpha = 1.0f
        requireView().findViewById<TextView>(R.id.lblMinAmount).typeface =
            ResourcesCompat.getFont(requireContext(), R.font.lato_bold)
        requireView().findViewById<TextView>(R.id.txtMinAmount).alpha = 1.0f

        // The minimum is taken as is, with no check against the wallet balance.
        paymentAmount = minimumAmount
        requireView().findViewById<Button>(R.id.nextButton).isEnabled = true

        populateWalletBalance()
    }

    fun enableOutstandingBalance() {
        resetAll()
        requireView().findViewById<SmoothCheckBox>(R.id.checkboxOutstandingBalance)
            .setChecked(true, true)
        requireView().findViewById<TextView>(R.id.lblOutstandingBalance).alpha = 1.0f
        requireView().findViewById<TextView>(R.id.lblOutstandingBalance).typeface =
            ResourcesCompat.getFont(requireContext(), R.font.lato_bold)
        requireView().findViewById<TextView>(R.id.txtOutstandingBalance).alpha = 1.0f

        // Next is enabled without calling validate, so the full due amount is accepted as passed
        // in.
        paymentAmount = dueAmount
        requireView().findViewById<Button>(R.id.nextButton).isEnabled = true

        populateWalletBalance()
    }

    fun enableOtherAmount() {
        resetAll()
        requireView().findViewById<SmoothCheckBox>(R.id.checkboxOtherAmount).setChecked(true, true)
        requireView().findViewById<TextView>(R.id.lblOtherAmount).alpha = 1.0f
        requireView().findViewById<TextView>(R.id.lblOtherAmount).typeface =
            ResourcesCompat.getFont(requireContext(), R.font.lato_bold)
        requireView().findViewById<TextView>(R.id.txtMaxAmount).alpha = 1.0f
        requireView().findViewById<TextView>(R.id.paymentAmountCurrencyView).alpha = 1.0f
        // Only this row enables the input field, and resetAll disables it again when another row
        // is chosen.
        requireView().findViewById<CurrencyInput>(R.id.amountEditText).isEnabled = true
        requireView().findViewById<TextView>(R.id.paymentAmountCurrencyView).isEnabled = true
        
        // The value is read again from whatever the field already holds. Commas are stripped
        // before parsing, so "1,250.50" becomes 1250.5. A non-numeric value throws here, because
        // nothing catches the exception.
        paymentAmount = if (requireView().findViewById<CurrencyInput>(R.id.amountEditText).text.isNullOrBlank()) {
            0.0
        } else {
            requireView().findViewById<CurrencyInput>(R.id.amountEditText).text.toString().replace(",", "").toDouble()
        }
        validate(requireView().findViewById<CurrencyInput>(R.id.amountEditText).text.toString())

        populateWalletBalance()
        // The keyboard is shown for the amount field so the user can type straight away.
        showKeyboard(requireView().findViewById<View>(R.id.amountEditText))
    }

    /**
     * Returns every row to the unselected look: unchecked, alpha 0.3 and the regular font. It also
     * disables the amount field. It does not change paymentAmount or the Next button.
     */
    fun resetAll() {
        requireView().findViewById<SmoothCheckBox>(R.id.checkboxMinAmount).setChecked(false)
        requireView().findViewById<TextView>(R.id.lblMinAmount).alpha = 0.3f
        requireView().findViewById<TextView>(R.id.lblMinAmount).typeface =
            ResourcesCompat.getFont(requireContext(), R.font.lato_regular)
        requireView().findViewById<TextView>(R.id.txtMinAmount).alpha = 0.3f

        requireView().findViewById<SmoothCheckBox>(R.id.checkboxOutstandingBalance).setChecked(false)
        requireView().findViewById<TextView>(R.id.lblOutstandingBalance).alpha = 0.3f
        requireView().findViewById<TextView>(R.id.lblOutstandingBalance).typeface =
            ResourcesCompat.getFont(requireContext(), R.font.lato_regular)
        requireView().findViewById<TextView>(R.id.txtOutstandingBalance).alpha = 0.3f

        requireView().findViewById<SmoothCheckBox>(R.id.checkboxOtherAmount).setChecked(false)
        requireView().findViewById<TextView>(R.id.lblOtherAmount).alpha = 0.3f
        requireView().findViewById<TextView>(R.id.lblOtherAmount).typeface =
            ResourcesCompat.getFont(requireContext(), R.font.lato_regular)
        requireView().findViewById<TextView>(R.id.txtMaxAmount).alpha = 0.3f
        requireView().findViewById<TextView>(R.id.paymentAmountCurrencyView).alpha = 0.3f
        requireView().findViewById<CurrencyInput>(R.id.amountEditText).isEnabled = false

        requireView().findViewById<TextView>(R.id.paymentAmountCurrencyView).isEnabled =
            false
    }

    fun showAmountError(error: String?) {
        // The delayed transition animates the layout change when the error text appears.
        TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.lytContent),
            null
        )
        requireView().findViewById<RelativeLayout>(R.id.lytAmountContainer)
            ?.setBackgroundResource(R.drawable.rectangle_red_thin_no_radius)
        requireView().findViewById<TextView>(R.id.tvError)?.text = error
        requireView().findViewById<TextView>(R.id.tvError)
            ?.visibility = View.VISIBLE
        requireView().findViewById<CurrencyInput>(R.id.amountEditText)
            ?.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_error_filled,
                0
            )
        // After 5000 ms the red border and error icon are replaced by the normal border and a
        // check icon, and the error text is hidden.
        requireView().findViewById<TextView>(R.id.tvError)?.postDelayed(
            {
                // The fragment's view may be gone when the delay ends, and requireView would throw
                // in that case.
                if (view == null) return@postDelayed
                TransitionManager.beginDelayedTransition(
                    requireView().findViewById(R.id.lytContent),
                    null
                )
                requireView().findViewById<RelativeLayout>(R.id.lytAmountContainer)
                    ?.setBackgroundResource(R.drawable.payment_pos_border_line)
                requireView().findViewById<CurrencyInput>(R.id.amountEditText)
                    ?.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_check_circle_filled,
                        0
                    )
                requireView().findViewById<TextView>(R.id.tvError)
                    .visibility = View.GONE
            },
            5000
        )
    }

    /**
     * Commas are removed before parsing, so "2,000" parses as 2000.0. Next is enabled only when
     * Helper.isValidTransactionAmount accepts the value and, for a chat payee, the profile has
     * loaded. Text that fails to parse disables Next.
     */
    fun validate(text: String) {
        val validAmount = text.replace(",", "", true).runCatching { toDouble() }
        if (validAmount.exceptionOrNull() != null) {
            requireView().findViewById<Button>(R.id.nextButton).setEnabled(false)
        }
        validAmount.onSuccess {
            requireView().findViewById<Button>(R.id.nextButton).setEnabled(
                Helper.isValidTransactionAmount(it)
                        && (uiUser == null || consumerProfile != null)
            )
        }

    }




    /** Loads the wallet and linked accounts; the sources observer shows them in a dialog to pick from. */
    fun showDropDownView() {
        // Nothing is returned here. The result reaches the observer registered on
        // _paymentSourcesAllState at the end of onViewCreated.
        accountsViewModel.getAllPaymentSourcesNoToken()
    }
}
