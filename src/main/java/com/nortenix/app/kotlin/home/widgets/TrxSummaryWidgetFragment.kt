/*
 * Home-screen widget that shows a wallet's total spent and total received for a chosen date
 * interval, plus a wallet balance that can be masked or revealed. A wallet arrives either through
 * newInstance before the view exists or through onWidgetUpdate from the BaseWidget pipeline, and
 * onViewCreated replays any stored wallet into the views. Whether the balance is visible is a
 * shared-preference flag. Hiding it takes one tap, while revealing it goes through MPIN
 * verification via widgetViewModel. A preference listener, registered in onViewCreated and removed
 * in onDestroyView, keeps the balance label in step with that flag. Picking a new interval in the
 * dialog updates the label and posts a DateRangeUpdated action on mWidgetActionEvent.
 */
package com.nortenix.app.kotlin.home.widgets

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.profile.views.WalletStatementActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.DateIntervalType
import com.nortenix.common.model.Result
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.ResourceUtils
import java.util.Date
import timber.log.Timber

class TrxSummaryWidgetFragment : BaseWidget<Wallet>() {

    /**
     * Set by newInstance before the fragment is attached, and replaced only by a successful,
     * non-null onWidgetUpdate result; the balance text and the statement launcher read it.
     */
    var wallet: Wallet? = null
    /**
     * Seeds the dialog's initial selection and drives the range label; it changes only when the
     * dialog closes with a positive Interval result.
     */
    private var initialDateInterval = DateIntervalType.THIS_MONTH

    sealed class TrxSummaryAction : BaseWidget.WidgetAction.TrxSummaryAction() {
        /**
         * Carries the start and end dates of the interval chosen in the dialog; either may be
         * null.
         */
        data class DateRangeUpdated(val startDate: Date?, val endDate: Date?) : BaseWidget.WidgetAction.TrxSummaryAction()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val v = inflater.inflate(
            R.layout.widget_trx_weekly_summary,
            container, false
        )
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        wallet?. let {
            // A wallet supplied through newInstance is rendered here, wrapped as a successful
            // Result so onWidgetUpdate keeps the same wallet.
            onWidgetUpdate(Result(true, it))
        }

        // Show the selected date range
        setSelectedDateRangeValue(initialDateInterval)

        // Setup Date Range Selection
        view.findViewById<ImageButton>(R.id.btnTrxDateRange)?.setOnClickListener {
            showDateRangeSelectionDialog()
        }

        view.findViewById<TextView>(R.id.txtSelectedDateRange)?.setOnClickListener {
            // The label and the calendar button open the same dialog.
            showDateRangeSelectionDialog()
        }

        view.findViewById<ImageView>(R.id.ivWalletStatement).setOnClickListener {
            // With a null wallet this passes an explicit null, not the parameter's default of
            // true.
            startWalletStatementActivity(wallet?.showFinancialYearStatement)
        }

        // Set On Click Listener on Eye Icon
        view.findViewById<View>(R.id.btnEye).setSafeOnClickListener {
            // Hiding needs no check; revealing asks for the MPIN, and verifyMpin below sets the
            // flag only after a successful verification.
            if (CommonSharedPrefUtils.isWalletBalanceVisible()) {
                // switch wallet balance visibility
                CommonSharedPrefUtils.setWalletBalanceVisible(false)
                view.findViewById<ImageView>(R.id.btnEye).setImageResource(R.drawable.ic_eye_view_green)
                view.findViewById<TextView>(R.id.txtWgtWalletBalance).setTextColor(ResourceUtils.getColor(R.color.BordersDefault))
                view.findViewById<TextView>(R.id.txtWgtWalletBalance).text = getString(R.string.six_dots)
            } else {
                showMPINDialog(context = requireActivity())
            }
        }

        // Registered after the first render, so the listener sees only later changes to the flag.
        observeSharedPreferences()
    }

    // region OBSERVE SHARED PREFERENCES
    private lateinit var sharedPreferences: SharedPreferences

    private fun observeSharedPreferences(){
        sharedPreferences = CommonSharedPrefUtils.getInstance("user_data")
        // SharedPreferences keeps its listeners weakly, so the listener is held in a field to stay
        // reachable while registered.
        sharedPreferences.registerOnSharedPreferenceChangeListener(sharedPreferenceChangeListener)
    }

    //Shared Preferences onChangeListener
    val sharedPreferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, s ->
            when (s) {
                "is_wallet_balance_visible" -> if (CommonSharedPrefUtils.isWalletBalanceVisible()) {
                    // Only the visibility key is handled; changes to other keys in the store are
                    // ignored.
                    showBalance()
                } else {
                    showMaskedDots()
                }
            }

        }
    // endregion

    override fun onDestroyView() {
        super.onDestroyView()
        // Ties the listener to the view's lifetime; a flag change after this point would otherwise
        // reach requireView() and throw IllegalStateException.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(sharedPreferenceChangeListener)
    }

    //region SHOW/HIDE BALANCE
    private fun showMaskedDots() {
        // Masked state: a six-dot placeholder in the border colour, with the eye icon inviting the
        // user to reveal.
        requireView().findViewById<TextView>(R.id.txtWgtWalletBalance).setTextColor(ResourceUtils.getColor(R.color.BordersDefault))
        requireView().findViewById<TextView>(R.id.txtWgtWalletBalance).text = getString(R.string.six_dots)
        requireView().findViewById<ImageView>(R.id.btnEye).setImageResource(R.drawable.ic_eye_view_green)
    }

    private fun showBalance(){
        requireView().findViewById<TextView>(R.id.txtWgtWalletBalance).setTextColor(ResourceUtils.getColor(R.color.TextPrimary))
        // A null wallet yields null text, which the TextView shows as empty.
        requireView().findViewById<TextView>(R.id.txtWgtWalletBalance).text = wallet?.getCurrentBalanceFormatted()
        requireView().findViewById<ImageView>(R.id.btnEye).setImageResource(R.drawable.ic_eye_hide)
    }
    //endregion



    private fun showDateRangeSelectionDialog(){
        // Only a positive action whose value is an Interval is applied; any other value, or a
        // negative action, leaves the selection unchanged.
        TrxDateRangeSelectionDialog(requireContext())
            .setInitialDateInterval(initialDateInterval)
            .show(object : BaseDialog.DialogCloseListener<Any> {
                override fun onPositiveAction(value: Any?) {
                    (value as? TrxDateRangeSelectionDialog.TrxDateRange.Interval) ?. let { trxDateRange ->
                        initialDateInterval = trxDateRange.dateIntervalType

                        setSelectedDateRangeValue(initialDateInterval)

                        // Observers of mWidgetActionEvent receive the chosen dates; the label is
                        // already updated locally before this post.
                        mWidgetActionEvent.postValue(TrxSummaryAction.DateRangeUpdated(trxDateRange.startDate, trxDateRange.endDate))
                    }
                }

                override fun onNegativeAction(value: Any?) {
                    // do nothing here
                }
            })
    }

    private fun setSelectedDateRangeValue(dateIntervalType: DateIntervalType){
        // Maps the interval to its label and calendar icon; THIS_QUARTER shows the last-90-days
        // string, and any other interval leaves the label as it was.
        when(dateIntervalType){
            DateIntervalType.THIS_WEEK -> {
                view?. findViewById<TextView>(R.id.txtSelectedDateRange)  ?. text  = getString (R.string.this_week)
                requireView().findViewById<TextView>(R.id.txtSelectedDateRange)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calendar_this_week, 0)
            }
            DateIntervalType.THIS_MONTH -> {
                view?. findViewById<TextView>(R.id.txtSelectedDateRange)   ?. text = getString (R.string.this_month)
                requireView().findViewById<TextView>(R.id.txtSelectedDateRange)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calendar_this_month, 0)

            }
            DateIntervalType.LAST_MONTH -> {
                view?. findViewById<TextView>(R.id.txtSelectedDateRange)   ?. text = getString (R.string.last_month)
                requireView().findViewById<TextView>(R.id.txtSelectedDateRange)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calendar_last_month, 0)

            }
            DateIntervalType.THIS_QUARTER -> {
                view?. findViewById<TextView>(R.id.txtSelectedDateRange)  ?. text = getString (R.string.last_90_days)
                requireView().findViewById<TextView>(R.id.txtSelectedDateRange)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calendar_this_quarter, 0)

            }
            else -> {

            }
        }
    }

    /**
     * The flag is passed under the SHOW_FINANCIAL_YEAR_STATEMENT extra key.
     */
    private fun startWalletStatementActivity(showFinancialYearStatement: Boolean? = true) {
        startActivity(Intent(activity, WalletStatementActivity::class.java).apply {
            putExtra("SHOW_FINANCIAL_YEAR_STATEMENT", showFinancialYearStatement)
        })
    }

    /**
     * No loading state is shown while an update is pending.
     */
    override fun onWidgetBeginUpdate() {

    }

    override fun onWidgetUpdate(result: Result<*>) {
        Timber.d("onWidgetUpdate")
        // A failed or empty result keeps the previous wallet and re-renders it, so the widget
        // keeps showing the last good data.
        if (result.success && result.data != null) {
            this.wallet = result.data as Wallet
        }
        wallet ?. let {
            // The totals, summary layout and eye button are shown only once the wallet has a
            // transactionListingResponse.
            it.transactionListingResponse ?. let { txnListingResponse ->
                view?. findViewById<TextView>(R.id.txtWgtTrxTotalSpent)  ?. text  = txnListingResponse.totalSpentFormatted
                view?. findViewById<TextView>(R.id.txtWgtTrxTotalIncome)  ?. text  = txnListingResponse.totalReceivedFormatted

                view?. findViewById<LinearLayout>(R.id.lytWgtTrxSummary)  ?. visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.btnEye).visibility = View.VISIBLE
                // The balance display follows the stored flag each time fresh data is rendered.
                if (CommonSharedPrefUtils.isWalletBalanceVisible()) {
                    showBalance()
                } else {
                    showMaskedDots()
                }
            }
        }
    }

    override fun verifyMpin(mPin: String) {
        // The progress dialog is shown and hidden only when the host activity is a
        // BasePaymentActivity.
        if (activity is BasePaymentActivity) {
            (activity as BasePaymentActivity).showProgressDialog()
        }
        // The result is observed with viewLifecycleOwner, so it is tied to the current view rather
        // than to the fragment instance.
        widgetViewModel.verifyMPIN(mPin).reObserve(viewLifecycleOwner) { result ->
            if (activity is BasePaymentActivity) {
                (activity as BasePaymentActivity).hideProgressDialog()
            }

            if (result.success) {
                // The views are updated directly here as well as through the preference listener,
                // so the balance appears even if the listener does not fire.
                CommonSharedPrefUtils.setWalletBalanceVisible(true)
                requireView().findViewById<ImageView>(R.id.btnEye).setImageResource(R.drawable.ic_eye_hide)
                requireView().findViewById<TextView>(R.id.txtWgtWalletBalance).setTextColor(ResourceUtils.getColor(R.color.TextPrimary))
                requireView().findViewById<TextView>(R.id.txtWgtWalletBalance).text  = wallet?.getCurrentBalanceFormatted()
            } else {
                // Errors go to the activity's handleErrors; its retry callback reopens the MPIN
                // dialog with the retry data when shouldShowMpinDialog is set.
                if (activity is BasePaymentActivity) {
                    (activity as BasePaymentActivity).handleErrors(
                        result = result,
                        onSendCallAgain = { showMpinDialog ->
                            if (showMpinDialog.shouldShowMpinDialog) {
                                showMPINDialog(sendCallAgainData = showMpinDialog, context = requireActivity())
                            }
                        })
                }
            }
        }
    }

    /**
     * Connectivity changes have no effect on this widget.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    companion object {
        /**
         * The class's simple name, usable as a fragment or log tag.
         */
        val TAG: String = TrxSummaryWidgetFragment::class.java.simpleName

        /**
         * The wallet is stored directly on the new instance and is rendered when onViewCreated
         * runs.
         */
        fun newInstance(wallet: Wallet?): TrxSummaryWidgetFragment {
            return TrxSummaryWidgetFragment().apply {
                this.wallet = wallet
            }
        }

    }

}
