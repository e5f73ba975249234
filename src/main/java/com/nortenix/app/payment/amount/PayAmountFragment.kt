/*
 * Shows an amount-entry screen for a payment from a wallet. It hands the entered amount, the
 * chosen payment source and any loaded payee profile to onNextClick. newInstance packs the options
 * into the arguments bundle, and onViewCreated reads them back to fill the header, the min/max
 * hint and the balance line, prefill or lock the amount, and start the payee-profile and
 * payment-source observers. Each edit runs validate and recomputes the projected balance, while
 * onActivityCreated wires the next button and validates the starting text. showAmountError paints
 * an error look and undoes it after five seconds.
 */
package com.nortenix.app.payment.amount

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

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
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.widgets.CurrencyInput

import org.koin.androidx.viewmodel.ext.android.getViewModel

class PayAmountFragment : BaseFragment() {

    /**
     * Held only on the instance and not in the arguments bundle, so while it is null a tap on next
     * calls nothing.
     */
    var onNextClick: ((amount: Double, selectedPaymentSource: PaymentSourceSealed, uiUser: ConsumerProfileInfoResponse?) -> Unit)? =
        null

    internal var wallet: Wallet? = null
    private var name: String? = null
    private var subTitle: String? = null
    private var imageUrl: String? = null
    private var showMerchantGreenTick: Boolean = false
    private var allowBankAccountPayment: Boolean = false
    /**
     * Set to the wallet source in onViewCreated, so next always has a source even if the drop-down
     * is never used; onNextClicked dereferences it with !!.
     */
    internal var selectedPaymentSource: PaymentSourceSealed? = null
    internal var allPaymentSourceList: MutableList<PaymentSourceSealed> = mutableListOf()
    internal var uiUser: com.nortenix.app.kotlin.chat.common.model.UIUser? = null
    /**
     * Passed as the third value to onNextClick, and required by validate whenever uiUser is set.
     */
    internal var consumerProfile: ConsumerProfileInfoResponse? = null
    /**
     * Read back with Bundle.getDouble, so a missing amount arrives as 0.0 rather than null, and
     * the checks below treat 0.0 as no amount.
     */
    private var amount: Double? = null
    private var allowPartialPayment: Boolean = false

    val accountsViewModel: AccountsViewModel by lazy {
        getViewModel()
    }

    private val userInfoViewModel: UserInfoViewModel by lazy {
        getViewModel()
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    companion object {

        val TAG = PayAmountFragment::class.java.simpleName

        fun newInstance(
            wallet: Wallet,
            name: String? = null,
            subTitle: String? = null,
            imageUrl: String? = null,
            digits: String = "0123456789",
            showMerchantGreenTick: Boolean = false,
            allowBankAccountPayment: Boolean = false,
            amount: Double? = null,
            uiUser: UIUser? = null,
            onNextClick: (amount: Double, selectedPaymentSource: PaymentSourceSealed, uiUser: ConsumerProfileInfoResponse?) -> Unit,
            minAmount: Double? = null,
            maxAmount: Double? = null,
            hideMinMaxAmount: Boolean? = false,
            allowPartialPayment: Boolean = false
        ): PayAmountFragment {
            val fragment = PayAmountFragment()
            val args = Bundle()
            args.putParcelable(KEY_ARG_WALLET, wallet)
            args.putParcelable(KEY_ARG_UIUSER, uiUser)
            args.putString(KEY_ARG_NAME, name)
            args.putString(KEY_ARG_SUBTITLE, subTitle)
            args.putString(KEY_ARG_IMAGEURL, imageUrl)
            args.putString(KEY_ARG_DIGITS, digits)
            args.putBoolean(KEY_ARG_SHOW_GREEN_TICK, showMerchantGreenTick)
            args.putBoolean(KEY_ARG_ALLOW_BANK_PAYMENT, allowBankAccountPayment)
            // The amount and limits are put only when non-null, and getDouble returns 0.0 for a
            // missing key, so passing null and passing 0.0 read back the same.
            amount?.let {
                args.putDouble(KEY_ARG_AMOUNT, it)
            }
            minAmount?.let { args.putDouble(KEY_ARG_MIN_AMOUNT, it) }
            maxAmount?.let { args.putDouble(KEY_ARG_MAX_AMOUNT, it) }
            hideMinMaxAmount?.let { args.putBoolean(KEY_ARG_HIDE_MIN_MAX_AMOUNT, it) }
            args.putBoolean(KEY_ARG_ALLOW_PARTIAL_PAYMENT, allowPartialPayment)
            fragment.arguments = args
            fragment.onNextClick = onNextClick
            return fragment
        }
        const val KEY_ARG_WALLET = "arg_wallet"
        const val KEY_ARG_NAME = "arg_source_name"
        const val KEY_ARG_SUBTITLE = "arg_source_subtitle"
        const val KEY_ARG_IMAGEURL = "arg_source_image_url"
        const val KEY_ARG_DIGITS = "arg_digits"
        const val KEY_ARG_SHOW_GREEN_TICK = "arg_show_green_tick"
        const val KEY_ARG_ALLOW_BANK_PAYMENT = "arg_allow_bank_account_payment"
        const val KEY_ARG_AMOUNT = "arg_amount"
        const val KEY_ARG_MIN_AMOUNT = "arg_min_amount"
        const val KEY_ARG_MAX_AMOUNT = "arg_max_amount"
        const val KEY_ARG_HIDE_MIN_MAX_AMOUNT = "arg_hide_min_max_amount"
        const val KEY_ARG_ALLOW_PARTIAL_PAYMENT = "arg_partial_payment"
        const val KEY_ARG_UIUSER = "arg_ui_user"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_pay_amount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            wallet = getParcelable(KEY_ARG_WALLET)
            uiUser = getParcelable(KEY_ARG_UIUSER)
            name = getString(KEY_ARG_NAME)
            subTitle = getString(KEY_ARG_SUBTITLE)
            imageUrl = getString(KEY_ARG_IMAGEURL)
            getString(KEY_ARG_DIGITS)?.let {

            }
            showMerchantGreenTick = getBoolean(KEY_ARG_SHOW_GREEN_TICK)
            allowBankAccountPayment = getBoolean(KEY_ARG_ALLOW_BANK_PAYMENT)
            amount = getDouble(KEY_ARG_AMOUNT)
            allowPartialPayment = getBoolean(KEY_ARG_ALLOW_PARTIAL_PAYMENT)
        }

        selectedPaymentSource = PaymentSourceSealed.SourceWallet(wallet = wallet!!)

        requireView().findViewById<TextView>(R.id.tvRemainingBalance)
            .setText("")

        val minMaxAmountText = SpannableStringBuilder()
        // A non-zero supplied min wins, otherwise Helper.getMinTrxAmount() is used if positive,
        // otherwise no min text is added. Example: minAmount 100.0 gives " Min: " followed by bold
        // "Rs. " and the formatted 100.
        if (arguments?.getDouble(KEY_ARG_MIN_AMOUNT) != 0.0) {
            minMaxAmountText.append(" Min: ")
                .bold { append("Rs. ${CommonUtils.formatCurrency(arguments?.getDouble(KEY_ARG_MIN_AMOUNT))}") }
        } else if (Helper.getMinTrxAmount() > 0) {
            minMaxAmountText.append(" Min: ")
                .bold { append("Rs. ${CommonUtils.formatCurrency(Helper.getMinTrxAmount())}") }
        }


        // Max uses the same precedence, and its " - Max: " prefix follows whatever min text came
        // first, so both together read " Min: Rs. … - Max: Rs. …".
        if (arguments?.getDouble(KEY_ARG_MAX_AMOUNT) != 0.0) {
            minMaxAmountText.append(" - Max: ")
                .bold { append("Rs. ${CommonUtils.formatCurrency(arguments?.getDouble(KEY_ARG_MAX_AMOUNT))}") }

        } else if (Helper.getMaxTrxAmount() > 0) {
            minMaxAmountText.append(" - Max: ")
                .bold { append("Rs. ${CommonUtils.formatCurrency(Helper.getMaxTrxAmount())}") }
        }

        requireView().findViewById<TextView>(R.id.txtMinMax)
            .setText(minMaxAmountText)

        // The hint is hidden only when hideMinMaxAmount was passed as true; the text is still
        // built either way.
        requireView().findViewById<TextView>(R.id.txtMinMax)
            .setVisibility(if (arguments?.getBoolean(KEY_ARG_HIDE_MIN_MAX_AMOUNT) == true) View.GONE else View.VISIBLE)

        // There are three header cases. A chat user gets its profile fetched and the badge left as
        // the layout sets it, a plain name fills the badge with image, title and subtitle, and
        // neither hides the badge.
        if (uiUser != null) {
            // Next stays off here because validate keeps it disabled until consumerProfile is
            // non-null whenever uiUser is set.
            requireView().findViewById<Button>(R.id.nextButton).setEnabled(false)
            userInfoViewModel.getUserPaymentProfile(ChatHelper.getJidLocalPart(uiUser?.entityID!!)).reObserve(
                this, PayAmountFragmentProfileObserver(this)
            )
        } else if (name != null) {
            ImageLoader.loadCircularImage(
                name!!,
                imageUrl,
                requireView().findViewById(R.id.imgDisplayPicture)
            )
            requireView().findViewById<TextView>(R.id.txtBadgeTitle).setText(name)
            requireView().findViewById<TextView>(R.id.txtBadgeSubTitle).setText(subTitle)
            requireView().findViewById<View>(R.id.lytProfileBadge).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.lytProfileBadge).visibility = View.GONE
        }
        // The field is locked only for a real fixed amount: non-zero, not NaN, and partial payment
        // off. Example: 1500.0 with allowPartialPayment false shows a disabled field with the
        // formatted 1500, while the same amount with partial payment on is prefilled but stays
        // editable.
        if (amount != null && amount != 0.0 && amount?.isNaN() != true && !allowPartialPayment) {
            // A fixed amount can't be edited
            requireView().findViewById<CurrencyInput>(R.id.amountEditText).isEnabled = false
            requireView().findViewById<CurrencyInput>(R.id.amountEditText)
                .setText(CommonUtils.formatCurrency(amount))
        } else {
            if (amount != null && amount != 0.0) {
                requireView().findViewById<CurrencyInput>(R.id.amountEditText)
                    .setText(CommonUtils.formatCurrency(amount))
                // Puts the caret after the prefilled digits so typing continues from the end.
                requireView().findViewById<CurrencyInput>(R.id.amountEditText)
                    .setSelection(requireView().findViewById<CurrencyInput>(R.id.amountEditText).text?.length
                        ?: 0)
            }
            requireView().findViewById<CurrencyInput>(R.id.amountEditText).isEnabled = true
            showKeyboard(requireView().findViewById<View>(R.id.amountEditText))
        }

        wallet?.run {
            // Shows the balance after the initial amount. Example: a balance of 5000.0 and an
            // amount of 1200.0 show the new-balance label with 3800 formatted. With amount 0.0 the
            // label is the current-balance text and the figure stays 5000.
            val latestBalance = currentBalance - (amount ?: 0.0)
            val currentBalanceText =
                if (amount != null && amount!! > 0) getString(R.string.wallet_new_balance_text) else getString(
                    R.string.wallet_current_balance_text,
                )
            val builder = SpannableStringBuilder()
                .append(currentBalanceText)
                .bold { append("Rs. ${CommonUtils.formatCurrency(latestBalance)}") }
            requireView().findViewById<TextView>(R.id.tvRemainingBalance).setText(builder)
        }

        // Shows the wallet balance unchanged, independent of the amount.
        requireView().findViewById<TextView>(R.id.selectedSourceBalanceView)
            .setText("Rs. ${CommonUtils.formatCurrency(wallet?.currentBalance)}")
        if (showMerchantGreenTick) {
            requireView().findViewById<TextView>(R.id.txtVerified).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.txtVerified).visibility = View.GONE
        }

        // The listener is added after the prefill, so the prefill itself triggers no validate
        // here; the validate call in onActivityCreated covers it.
        requireView().findViewById<CurrencyInput>(R.id.amountEditText)
            .addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    try {
                        // Runs first on the raw text, commas included. A parse failure inside
                        // validate disables next rather than throwing.
                        validate(s.toString())
                        // Any NumberFormatException from here on is caught below, which leaves the
                        // balance line as it was last shown.
                        val amount =
                            if (requireView().findViewById<CurrencyInput>(R.id.amountEditText).text.isNullOrBlank()) 0.0 else CommonUtils.parseDouble(
                                requireView().findViewById<CurrencyInput>(R.id.amountEditText).text.toString(),
                            )
                        wallet?.run {
                            // Example: a balance of 5000.0 with "250" typed shows the new-balance
                            // label with 4750 formatted.
                            val latestBalance = currentBalance - amount
                            val currentBalanceText =
                                getString(R.string.wallet_new_balance_text)
                            val builder = SpannableStringBuilder()
                                .append(currentBalanceText)
                                .bold { append("Rs. ${CommonUtils.formatCurrency(latestBalance)}") }
                            requireView().findViewById<TextView>(R.id.tvRemainingBalance)
                                .setText(builder)

                        }
                        // When the field is emptied, this overwrites the line just set, which
                        // showed the full balance under the new-balance label, with the
                        // current-balance label.
                        if (requireView().findViewById<CurrencyInput>(R.id.amountEditText).text?.length == 0) {
                            wallet?.run {
                                val currentBalance = currentBalance
                                val currentBalanceText =
                                    getString(R.string.wallet_current_balance_text)
                                val builder = SpannableStringBuilder()
                                    .append(currentBalanceText)
                                    .bold { append("Rs. ${CommonUtils.formatCurrency(currentBalance)}") }
                                requireView().findViewById<TextView>(R.id.tvRemainingBalance)
                                    .setText(builder)

                            }
                        }
                    } catch (e: NumberFormatException) {
                    }
                }

            })
        // The drop-down is offered only when bank payments are allowed; otherwise the source stays
        // the wallet.
        if (allowBankAccountPayment) {
            // The arrow that the touch below looks for at the end of the source.
            requireView().findViewById<TextView>(R.id.sourceDropDownView)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_down_24, 0)
            requireView().findViewById<TextView>(R.id.sourceDropDownView)
                .setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        // Width minus totalPaddingRight is where the trailing drawable begins,
                        // because the total right padding includes the drawable and its padding.
                        // Example: width 600 and totalPaddingRight 80 open the sources for a
                        // release at x ≥ 520.
                        if (event.action == MotionEvent.ACTION_UP) {
                            // Touch released on the trailing drawable of the drop-down
                            if (event.x >=
                                requireView().findViewById<TextView>(R.id.sourceDropDownView).width -
                                requireView().findViewById<TextView>(R.id.sourceDropDownView)
                                    .totalPaddingRight
                            ) {
                                // Loads the payment sources; the sources observer then
                                // opens the dialog, and the chosen source is stored by
                                // PayAmountFragmentPaymentApisSetupPayments111.
                                showDropDownView()
                                // Consumes the release so the view does no further handling of
                                // this touch.
                                return true
                            }
                        }
                        // Any other touch falls through to the view's normal handling.
                        return false
                    }
                })
        }
        // Registered with this fragment as owner; sources loaded by showDropDownView arrive
        // through this observer.
        accountsViewModel.paymentSourcesAllState.reObserve(this, PayAmountFragmentPaymentSourcesObserver(this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onViewCreated, so the view, the prefilled text and selectedPaymentSource are
        // already in place.
        fun onNextClicked() {
            // A blank field parses as 0.0 here, the same as in the text watcher. For blank text,
            // validate has already failed on "" and disabled next.
            val amount =
                if (requireView().findViewById<CurrencyInput>(R.id.amountEditText).text.isNullOrBlank()) 0.0 else CommonUtils.parseDouble(
                    requireView().findViewById<CurrencyInput>(R.id.amountEditText).text.toString(),
                )
            // selectedPaymentSource must be non-null by the time next is tapped; the profile is
            // there only when paying a user (a top-up pays a number).
            onNextClick?.let { it(amount, selectedPaymentSource!!, consumerProfile) }
        }

        requireView().findViewById<Button>(R.id.nextButton).setOnClickListener {
            onNextClicked()
        }

        validate(requireView().findViewById<CurrencyInput>(R.id.amountEditText).text.toString())
    }

    fun showAmountError(error: String?) {
        // Animates the error changes made below inside lytContent.
        TransitionManager.beginDelayedTransition(
            requireView().findViewById(R.id.lytContent),
            null
        )
        // The look before the error is kept so that it can be put back once the error expires.
        val shownView = requireView()
        // If an error is already visible, the captured state is the error look itself. This call
        // then schedules no restore, and the earlier call's pending restore brings back the normal
        // look.
        val errorAlreadyShown = shownView.findViewById<TextView?>(R.id.tvError)?.visibility == View.VISIBLE
        val normalBackground = shownView.findViewById<RelativeLayout>(R.id.lytAmountContainer)?.background
        val normalErrorVisibility = shownView.findViewById<TextView?>(R.id.tvError)?.visibility ?: View.GONE
        val normalDrawables = shownView.findViewById<CurrencyInput>(R.id.amountEditText)?.compoundDrawables
        requireView().findViewById<RelativeLayout>(R.id.lytAmountContainer)
            ?.setBackgroundResource(R.drawable.rectangle_red_thin_no_radius)
        requireView().findViewById<TextView?>(R.id.tvError)
            ?.setText(error)
        requireView().findViewById<TextView>(R.id.tvError)
            ?.setVisibility(View.VISIBLE)
        requireView().findViewById<CurrencyInput>(R.id.amountEditText)
            ?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_filled, 0)
        requireView().findViewById<TextView?>(R.id.tvError)
            ?.postDelayed(
                {
                    val root = view
                    // Restores only while the fragment still has the same view instance. After the
                    // view is recreated or destroyed, the captured background and drawables belong
                    // to a hierarchy no longer shown.
                    if (root != null && root === shownView && !errorAlreadyShown) {
                        TransitionManager.beginDelayedTransition(
                            root.findViewById<ViewGroup>(R.id.lytContent),
                            null
                        )
                        root.findViewById<RelativeLayout>(R.id.lytAmountContainer)?.background = normalBackground
                        root.findViewById<TextView?>(R.id.tvError)?.visibility = normalErrorVisibility
                        // compoundDrawables holds left, top, right and bottom in that order.
                        // setCompoundDrawables reuses the bounds those drawables already carry.
                        normalDrawables?.let {
                            root.findViewById<CurrencyInput>(R.id.amountEditText)
                                ?.setCompoundDrawables(it[0], it[1], it[2], it[3])
                        }
                    }
                }, 5000
            )
    }

    // Enables the next button only for a valid amount and, when paying a user, once the profile has loaded
    fun validate(text: String) {
        val amount = kotlin.runCatching {
            text.replace(",", "", true).toDouble()
        }.onFailure {
            requireView().findViewById<Button>(R.id.nextButton).setEnabled(false)
        }
        amount.onSuccess {
            // Helper.isValidTransactionAmount decides which amounts pass. The uiUser clause keeps
            // next off for a user payment until consumerProfile is set.
            requireView().findViewById<Button>(R.id.nextButton)
                .setEnabled(Helper.isValidTransactionAmount(it) && (uiUser == null || consumerProfile != null))
        }
    }


    /** Loads the wallet and linked accounts; the sources observer shows them in a dialog to pick from. */
    fun showDropDownView() {
        accountsViewModel.getAllPaymentSourcesNoToken()
    }
}
