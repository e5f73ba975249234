/*
 * Shows the wallet balance on the home screen and turns taps on its buttons into WalletAction
 * events posted to mWidgetActionEvent. newInstance supplies the starting wallet, which
 * onViewCreated renders through onWidgetUpdate; later refresh results arrive through
 * onWidgetUpdate too. Whether the balance is shown or masked is a persisted flag in
 * CommonSharedPrefUtils. Hiding is immediate, while showing needs MPIN verification through
 * verifyMpin. A preference listener, registered in onViewCreated and removed in onDestroyView,
 * re-renders when that flag changes. The last refresh time is kept under "wlt_refresh_time" in the
 * "user_data" preferences.
 */
package com.nortenix.app.kotlin.home.widgets

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.common.model.Result
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.MyTrueTimeRx
import com.nortenix.common.utils.ResourceUtils
import com.nortenix.common.utils.TimeUtils
import kotlinx.android.synthetic.main.widget_home_wallet_with_balance.*

class WalletActiveWidgetFragment : BaseWidget<Wallet>() {
    companion object {
        val TAG: String = WalletActiveWidgetFragment::class.java.simpleName

        /**
         * Both values go into plain properties, not the arguments Bundle, so only this instance
         * holds them. A fragment rebuilt by the system starts with wallet null and
         * showMyWalletAction true.
         */
        fun newInstance(wallet: Wallet?, showMyWalletAction: Boolean = true): WalletActiveWidgetFragment {
            val fragment = WalletActiveWidgetFragment()
            fragment.showMyWalletAction = showMyWalletAction
            fragment.wallet =wallet
            return fragment
        }
    }

    var wallet: Wallet? = null
    var showMyWalletAction: Boolean = true

    // Each action carries the wallet held at the moment of the tap, which may be null, so
    // receivers must handle a missing wallet.
    sealed class WalletAction : BaseWidget.WidgetAction.WalletAction() {
        data class AddMoney(val wallet: Wallet?) : BaseWidget.WidgetAction.WalletAction()
        data class SendMoney(val wallet: Wallet?) : BaseWidget.WidgetAction.WalletAction()
        data class MyMoney(val wallet: Wallet?) : BaseWidget.WidgetAction.WalletAction()
        data class Upgrade(val wallet: Wallet?) : BaseWidget.WidgetAction.WalletAction()
        data class AccountLimit(val wallet: Wallet?) : BaseWidget.WidgetAction.WalletAction()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.widget_home_wallet_with_balance, container, false)
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The wallet is wrapped in a successful Result so it follows the same render path as a
        // refresh. Because onWidgetUpdate stamps the refresh time on any successful, non-null
        // result, the first render also resets the stored time to now.
        wallet?.let { onWidgetUpdate(Result(true, it)) }

        view.findViewById<ImageButton>(R.id.btnWgtMyMoney).visibility = if (showMyWalletAction) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.txtWgtRefreshWalletBalance).setOnClickListener {
            // The isUpdating check keeps repeated taps from queuing more update requests while one
            // is still running.
            if (isUpdating.not()) mWidgetActionEvent.postValue(WidgetAction.UpdateWidget)
        }
        view.findViewById<MaterialButton>(R.id.btnWgtAddMoney).setOnClickListener { mWidgetActionEvent.postValue(WalletAction.AddMoney(wallet)) }

        view.findViewById<MaterialButton>(R.id.btnWgtSendMoney).setOnClickListener { mWidgetActionEvent.postValue(WalletAction.SendMoney(wallet)) }

        btnWgtMyMoney.setSafeOnClickListener { mWidgetActionEvent.postValue(WalletAction.MyMoney(wallet)) }

        lblUpgrade.setOnClickListener { mWidgetActionEvent.postValue(WalletAction.Upgrade(wallet)) }

        view.findViewById<MaterialButton>(R.id.btnWgtAccountLimit).setOnClickListener { mWidgetActionEvent.postValue(WalletAction.AccountLimit(wallet)) }

        // Masking the balance happens at once, but revealing it only opens the MPIN dialog. The
        // flag is set to visible later, in verifyMpin, after the server accepts the PIN.
        btnEye.setSafeOnClickListener {
            val isWalletBalanceVisible = CommonSharedPrefUtils.isWalletBalanceVisible
            if (isWalletBalanceVisible) {
                CommonSharedPrefUtils.setWalletBalanceVisible(false)
                view?.findViewById<ImageView>(R.id.btnEye)?.setImageResource(R.drawable.ic_eye_view_green)

                view?.findViewById<TextView>(R.id.txtWgtWalletBalance)?.setTextColor(ResourceUtils.getColor(R.color.BordersDefault))
                view?.findViewById<TextView>(R.id.txtWgtWalletBalance)?.text = getString(R.string.six_dots)
            } else {
                showMPINDialog(null, requireActivity())
            }
        }

        // This must run on every view creation. It assigns the lateinit sharedPreferences that
        // onDestroyView reads, and reading it unassigned would throw.
        observeSharedPreferences()
    }

    override fun onWidgetBeginUpdate() {
        view?.findViewById<TextView>(R.id.txtWgtRefreshWalletBalance)?.text = getString(R.string.wlt_refreshing)
    }

    // A failed or empty result leaves the previous wallet and refresh time in place, but the
    // balance, upgrade label and time text are still redrawn from them.
    override fun onWidgetUpdate(result: Result<*>) {
        hideLoader(view?.findViewById(R.id.imgWgtWalletBalanceLoader))
        if (result.success && result.data != null) {
            wallet = result.data as Wallet
            walletRefreshTime = MyTrueTimeRx.now().time
        }

        //update ui accordingly
        if (CommonSharedPrefUtils.isWalletBalanceVisible) {
            showBalance()
        } else {
            showMaskedDots()
        }


        // The upgrade prompt shows only for a known wallet that is not upgraded. With a null
        // wallet it stays hidden.
        if (wallet != null && !wallet!!.isAccountUpgraded) {
            view?.findViewById<View>(R.id.viewDivider)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.lblUpgrade)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<View>(R.id.viewDivider)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.lblUpgrade)?.visibility = View.GONE
        }
        updateWalletRefreshTime()
    }

    override fun verifyMpin(mPin: String) {
        (activity as? BasePaymentActivity)?.showProgressDialog()
        // Observing with viewLifecycleOwner ties the callback to the current view, so it does not
        // run after the view is destroyed.
        widgetViewModel.verifyMPIN(mPin).reObserve(viewLifecycleOwner, {
            (activity as? BasePaymentActivity)?.hideProgressDialog()
            if (it.success) {
                CommonSharedPrefUtils.setWalletBalanceVisible(true)
                showBalance()
            } else {
                (activity as? BasePaymentActivity)?.handleErrors(it, { callAgainData ->
                    if (callAgainData.shouldShowMpinDialog) {
                        // The dialog is shown again with callAgainData only when the error handler
                        // asks for it through shouldShowMpinDialog.
                        showMPINDialog(callAgainData, requireActivity())
                    }
                })
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(sharedPreferenceChangeListener)
    }

    private lateinit var sharedPreferences: SharedPreferences

    private fun observeSharedPreferences() {
        sharedPreferences = CommonSharedPrefUtils.getInstance("user_data")
        sharedPreferences.registerOnSharedPreferenceChangeListener(sharedPreferenceChangeListener)
    }

    // Android keeps preference listeners only by weak reference, so this listener is held in a
    // field to stop it being garbage-collected while registered.
    private val sharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _: SharedPreferences?, s: String? ->
        when (s) {
            "is_wallet_balance_visible" -> {
                // Changes are applied only while the fragment is visible. Events that arrive while
                // it is hidden are not replayed later.
                if (isVisible) {
                    if (CommonSharedPrefUtils.isWalletBalanceVisible) {
                        showBalance();
                    } else {
                        showMaskedDots()
                    }
                }
            }
        }
    }

    private fun showBalance() {
        view?.findViewById<TextView>(R.id.txtWgtWalletBalance)?.setTextColor(ResourceUtils.getColor(R.color.TextPrimary))
        // With a null wallet the text is set to null, which shows as empty.
        view?.findViewById<TextView>(R.id.txtWgtWalletBalance)?.text = wallet?.getCurrentBalanceFormatted()
        view?.findViewById<ImageView>(R.id.btnEye)?.setImageResource(R.drawable.ic_eye_hide)
    }

    private fun showMaskedDots() {
        view?.findViewById<TextView>(R.id.txtWgtWalletBalance)?.setTextColor(ResourceUtils.getColor(R.color.BordersDefault))
        view?.findViewById<TextView>(R.id.txtWgtWalletBalance)?.text = getString(R.string.six_dots)
        view?.findViewById<ImageView>(R.id.btnEye)?.setImageResource(R.drawable.ic_eye_view_green)
    }

    override fun onResume() {
        super.onResume()
        // While an update runs, the label shows the refreshing text from onWidgetBeginUpdate, so
        // it is not overwritten with the old time.
        if (!isUpdating ) {
            updateWalletRefreshTime()
        }
    }

    private fun updateWalletRefreshTime() {
        // walletRefreshTime is 0 when no refresh has ever been stored.
        val timeAgo = TimeUtils.getTimeAgo(walletRefreshTime);
        view?.findViewById<TextView>(R.id.txtWgtRefreshWalletBalance)?.text = getString(R.string.wlt_refresh_time, timeAgo)
    }

    // Backed by preferences rather than a field, so the value outlives the fragment and is read
    // fresh on every access. apply updates memory at once and writes to disk in the background.
    var walletRefreshTime: Long
        get() = CommonSharedPrefUtils.getInstance("user_data")
            .getLong("wlt_refresh_time", 0L)
        set(value) {
            val editor =
                CommonSharedPrefUtils.getInstance("user_data").edit()
            editor.putLong("wlt_refresh_time", value)
            editor.apply()
        }
}
