/*
 * Renders a home-screen card for a wallet. The card's title, description and single action button
 * depend on which callback the hosting payment activity's checkPaymentStatus invokes. newInstance
 * stores the wallet, and onViewCreated renders it at once through onWidgetUpdate.
 * onWidgetBeginUpdate shows a loader and hides the card, and onWidgetUpdate hides the loader and
 * shows the card again. The wallet field is shared state, rewritten by each successful update and
 * read when building the card. A button click never navigates directly; it posts a WalletAction
 * carrying the wallet to mWidgetActionEvent for whoever observes it.
 */
package com.nortenix.app.kotlin.home.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.common.model.Result

/**
 * Typed on Wallet through BaseWidget, but onWidgetUpdate accepts Result<*> and casts the data
 * itself.
 */
class WalletInactiveWidgetFragment : BaseWidget<Wallet>() {

    /**
     * Null until newInstance sets it or onViewCreated reads it back from the arguments. Each
     * successful update replaces it, and the first status callback reads it to choose between
     * on-hold and create texts.
     */
    var wallet: com.nortenix.app.common.user.Wallet? = null

    companion object {

        val TAG: String = WalletInactiveWidgetFragment::class.java.simpleName
        private const val ARG_WALLET = "wallet"

        /**
         * A null wallet is accepted, but the first render then takes the error path, because
         * onViewCreated builds a Result with success = false.
         */
        fun newInstance(wallet: com.nortenix.app.common.user.Wallet?): WalletInactiveWidgetFragment {
            val walletInactiveWidgetFragment = WalletInactiveWidgetFragment()
            // The wallet is set on the instance and kept in the fragment arguments, so an instance
            // the system makes again (after a rotation or process death) has it too; onViewCreated
            // renders from it.
            walletInactiveWidgetFragment.wallet = wallet
            walletInactiveWidgetFragment.arguments = bundleOf(ARG_WALLET to wallet)
            return walletInactiveWidgetFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.widget_home_no_wallet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After the system recreates the fragment, the field is null again, so the wallet comes
        // back from the arguments bundle; an instance built by newInstance keeps its field.
        if (wallet == null) wallet = arguments?.getParcelable(ARG_WALLET)
        // Success is derived from nullness alone, so with no wallet the card shows the generic
        // error texts instead of calling checkPaymentStatus.
        onWidgetUpdate(Result(success = wallet != null, data = wallet))
    }

    override fun onWidgetBeginUpdate() {

        // Must be undone by onWidgetUpdate, which hides this loader first and makes lytWalletInfo
        // visible again on both its error and success paths.
        showLoader(view?.findViewById(R.id.imgWgtWalletBalanceLoader))
        view?.findViewById<RelativeLayout>(R.id.lytWalletInfo)?.visibility = View.INVISIBLE
    }

    override fun onWidgetUpdate(result: Result<*>)
    {
        // Runs before any branch, so the loader disappears on the error return too.
        hideLoader(view?.findViewById(R.id.imgWgtWalletBalanceLoader))

        // When success is true and data is non-null, data must be a Wallet, or the cast throws
        // ClassCastException.
        if (result.success && result.data != null) {
            wallet = result.data as com.nortenix.app.common.user.Wallet
        }
        else {
            // Error card: generic texts and no action button. The early return skips
            // checkPaymentStatus, so the error path sets the layout visible itself.
            view?.findViewById<TextView>(R.id.txtWgtWalletInfoTitle)?.text = getString(R.string.something_went_wrong)
            view?.findViewById<TextView>(R.id.txtWgtWalletInfoDesc)?.text = getString(R.string.something_went_wrong_desc)
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.lytWalletInfo)?.visibility = View.VISIBLE
            return
        }

        (activity as? BasePaymentActivity)?.checkPaymentStatus(wallet, { wallet ->
            if (this.wallet?.isAccountRejectedKYC == true) {
                // checkPaymentStatus receives the wallet, eight status callbacks and a trailing
                // empty one; which of them runs is decided there. This first callback tests the
                // fragment's wallet field, while its parameter, also named wallet, is what the
                // posted action carries.
                view?.findViewById<TextView>(R.id.txtWgtWalletInfoTitle)?.text = getString(R.string.wlt_on_hold_title)
                view?.findViewById<TextView>(R.id.txtWgtWalletInfoDesc)?.text = getString(R.string.wlt_on_hold_desc)
                // The listener is replaced on every update, so only the latest status decides what
                // a click posts.
                view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setOnClickListener { mWidgetActionEvent.postValue(WalletAction.CorrectInfo(wallet)) }
            } else {
                view?.findViewById<TextView>(R.id.txtWgtWalletInfoTitle)?.text = getString(R.string.wlt_create_title)
                view?.findViewById<TextView>(R.id.txtWgtWalletInfoDesc)?.text = getString(R.string.wlt_create_desc)
                view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setOnClickListener { mWidgetActionEvent.postValue(WalletAction.CreateWallet(wallet)) }
            }
            // Shared by both branches above: both show the arrow icon and make the button visible.
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setImageResource(R.drawable.ic_dashboard_widget_arrow_right)
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.visibility = View.VISIBLE
        }, {
            // A spam-marked wallet gets a helpline button. Otherwise the button is hidden and the
            // card only reports a review.
            if (it.isMarkedSpam) {
                view?.findViewById<TextView>(R.id.txtWgtWalletInfoTitle)?.text = getString(R.string.wlt_verification_failed_title)
                view?.findViewById<TextView>(R.id.txtWgtWalletInfoDesc)?.text = getString(R.string.wlt_verification_failed_desc)
                view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.visibility = View.VISIBLE
                view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setImageResource(R.drawable.ic_dashboard_wallet_phone)
                // The click parameter is named _ so that it still refers to the callback's
                // argument, which is the wallet posted with the action.
                view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setOnClickListener { _ -> mWidgetActionEvent.postValue(WalletAction.CallHelpline(it)) }
            } else {
                view?.findViewById<TextView>(R.id.txtWgtWalletInfoTitle)?.text = getString(R.string.wlt_review_title)
                view?.findViewById<TextView>(R.id.txtWgtWalletInfoDesc)?.text = getString(R.string.wlt_review_desc)
                view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.visibility = View.GONE
            }
        }, {
            // The checks run in this order, so a wallet awaiting both security questions and ATM
            // biometric gets the questions action. All three branches share the locked title and
            // the arrow icon.
            if (it.isAwaitingSecurityQuestions) {
                view?.findViewById<TextView>(R.id.txtWgtWalletInfoTitle)?.text = getString(R.string.account_locked_title)
                view?.findViewById<TextView>(R.id.txtWgtWalletInfoDesc)?.text = getString(R.string.wlt_locked_questions_atm_desc)
                view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setImageResource(R.drawable.ic_dashboard_widget_arrow_right)
                view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setOnClickListener { _ -> mWidgetActionEvent.postValue(WalletAction.AnswerQuestions(it)) }
            } else if (it.isAwaitingATMBiometric) {
                view?.findViewById<TextView>(R.id.txtWgtWalletInfoTitle)?.text = getString(R.string.account_locked_title)
                view?.findViewById<TextView>(R.id.txtWgtWalletInfoDesc)?.text = getString(R.string.account_unlock_using_biometric)
                view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setImageResource(R.drawable.ic_dashboard_widget_arrow_right)
                view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setOnClickListener { _ -> mWidgetActionEvent.postValue(WalletAction.UnlockAccountViaATM(it)) }
            } else {
                view?.findViewById<TextView>(R.id.txtWgtWalletInfoTitle)?.text = getString(R.string.account_locked_title)
                view?.findViewById<TextView>(R.id.txtWgtWalletInfoDesc)?.text = getString(R.string.account_locked_desc)
                view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setImageResource(R.drawable.ic_dashboard_widget_arrow_right)
                view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setOnClickListener { _ -> mWidgetActionEvent.postValue(WalletAction.GetHelp(it)) }
            }

            // Set once after the if-chain because every branch above shows the button.
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.visibility = View.VISIBLE
        }, {
            // Blocked wallets get the phone icon and a helpline action, like the spam case in the
            // second callback.
            view?.findViewById<TextView>(R.id.txtWgtWalletInfoTitle)?.text = getString(R.string.wlt_blocked_title)
            view?.findViewById<TextView>(R.id.txtWgtWalletInfoDesc)?.text = getString(R.string.wlt_blocked_desc)
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setImageResource(R.drawable.ic_dashboard_wallet_phone)
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setOnClickListener { _ -> mWidgetActionEvent.postValue(WalletAction.CallHelpline(it)) }
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.visibility = View.VISIBLE
        }, {
            // Reset-MPIN state: arrow icon, and the click posts ResetMPIN.
            view?.findViewById<TextView>(R.id.txtWgtWalletInfoTitle)?.text = getString(R.string.wlt_reset_mpin_title)
            view?.findViewById<TextView>(R.id.txtWgtWalletInfoDesc)?.text = getString(R.string.wlt_reset_mpin_desc)
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setImageResource(R.drawable.ic_dashboard_widget_arrow_right)
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setOnClickListener { _ -> mWidgetActionEvent.postValue(WalletAction.ResetMPIN(it)) }
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.visibility = View.VISIBLE
        }, {
            // Create-MPIN state: the same layout as reset, but the click posts CreateMPIN.
            view?.findViewById<TextView>(R.id.txtWgtWalletInfoTitle)?.text = getString(R.string.wlt_create_mpin_title)
            view?.findViewById<TextView>(R.id.txtWgtWalletInfoDesc)?.text = getString(R.string.wlt_create_mpin_desc)
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setImageResource(R.drawable.ic_dashboard_widget_arrow_right)
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setOnClickListener { _ -> mWidgetActionEvent.postValue(WalletAction.CreateMPIN(it)) }
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.visibility = View.VISIBLE
        }, {
            // Failed CNIC update: the click posts DebitFreeze.
            view?.findViewById<TextView>(R.id.txtWgtWalletInfoTitle)?.text = getString(R.string.wlt_cnic_update_failed_title)
            view?.findViewById<TextView>(R.id.txtWgtWalletInfoDesc)?.text = getString(R.string.wlt_cnic_update_failed_desc)
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setImageResource(R.drawable.ic_dashboard_widget_arrow_right)
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setOnClickListener { _ -> mWidgetActionEvent.postValue(WalletAction.DebitFreeze(it)) }
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.visibility = View.VISIBLE
        }, {
            // Uses the same DebitFreeze action as the callback above; only the texts differ.
            view?.findViewById<TextView>(R.id.txtWgtWalletInfoTitle)?.text = getString(R.string.wlt_cnic_auto_debit_freeze)
            view?.findViewById<TextView>(R.id.txtWgtWalletInfoDesc)?.text = getString(R.string.wlt_cnic_auto_debit_freeze_desc)
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setImageResource(R.drawable.ic_dashboard_widget_arrow_right)
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.setOnClickListener { _ -> mWidgetActionEvent.postValue(WalletAction.DebitFreeze(it)) }
            view?.findViewById<ImageButton>(R.id.btnWgtNoWalletAction)?.visibility = View.VISIBLE
        }) {

        }

        // Runs after checkPaymentStatus returns, whichever callback ran. If the activity is not a
        // BasePaymentActivity, no callback runs, and the card shows whatever texts it already
        // held.
        view?.findViewById<RelativeLayout>(R.id.lytWalletInfo)?.visibility = View.VISIBLE
    }

    /**
     * Connectivity changes leave the card as it is.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    /**
     * The nested data classes extend WidgetAction.WalletAction directly, not this sealed class.
     * Receivers therefore see them as WidgetAction.WalletAction subtypes, and a when over this
     * sealed class does not match them. Each one carries the wallet, possibly null, that was in
     * hand when its button was set up.
     */
    sealed class WalletAction : WidgetAction.WalletAction() {

        data class CreateWallet(val wallet: com.nortenix.app.common.user.Wallet?) : WidgetAction.WalletAction()
        data class CorrectInfo(val wallet: com.nortenix.app.common.user.Wallet?) : WidgetAction.WalletAction()
        data class CallHelpline(val wallet: com.nortenix.app.common.user.Wallet?) : WidgetAction.WalletAction()
        data class GetHelp(val wallet: com.nortenix.app.common.user.Wallet?) : WidgetAction.WalletAction()
        data class AnswerQuestions(val wallet: com.nortenix.app.common.user.Wallet?) : WidgetAction.WalletAction()
        data class UnlockAccountViaATM(val wallet: com.nortenix.app.common.user.Wallet?) : WidgetAction.WalletAction()
        data class ResetMPIN(val wallet: com.nortenix.app.common.user.Wallet?) : WidgetAction.WalletAction()
        data class CreateMPIN(val wallet: com.nortenix.app.common.user.Wallet?) : WidgetAction.WalletAction()
        data class DebitFreeze(val wallet: com.nortenix.app.common.user.Wallet?) : WidgetAction.WalletAction()
        data class AutoDebitFreeze(val wallet: com.nortenix.app.common.user.Wallet?) : WidgetAction.WalletAction()
    }
}
