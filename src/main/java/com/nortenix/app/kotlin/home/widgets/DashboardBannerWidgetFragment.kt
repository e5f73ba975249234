/*
 * Shows one banner card at the top of the dashboard, picked from the wallet's state or from the
 * lack of a connection. onWidgetUpdate keeps the wallet from a successful Result. When the Result
 * fails, it checks connectivity and shows the offline banner if there is no connection. Otherwise
 * it hands the wallet to the host BasePaymentActivity's checkPaymentStatus, and each callback
 * passes the wallet it gets to configureBannerView. That method fills the shared title,
 * description, image and card views, and wires a tap to post a BannerAction on mWidgetActionEvent.
 */
package com.nortenix.app.kotlin.home.widgets

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils

/**
 *
 * Builds the Banner (Top part of Dashboard) which can be
 * Offline Banner
 * Update CNIC banner
 * Verify Email Banner
 * Order Debit Card Banner
 * Contact Sync Banner
 * Add Money Banner
 * */
class DashboardBannerWidgetFragment : BaseWidget<Wallet>() {

    /**
     * Actions posted when the banner is tapped; each carries the wallet that was used to build the
     * banner it came from.
     */
    sealed class BannerAction : WidgetAction.BannerAction() {
        data class UpdateCNIC(val wallet: Wallet?) : BaseWidget.WidgetAction.BannerAction()
        data class VerifyEmail(val wallet: Wallet?) : BaseWidget.WidgetAction.BannerAction()
        data class OrderDebitCard(val wallet: Wallet?) : BaseWidget.WidgetAction.BannerAction()
        data class ActivateDebitCard(val wallet: Wallet?) : BaseWidget.WidgetAction.BannerAction()
        data class ReOrderDebitCard(val wallet: Wallet?) : BaseWidget.WidgetAction.BannerAction()
        data class LinkBankAccount(val wallet: Wallet?) : BaseWidget.WidgetAction.BannerAction()
        data class SyncContacts(val wallet: Wallet?) : BaseWidget.WidgetAction.BannerAction()
        data class AddMoney(val wallet: Wallet?) : BaseWidget.WidgetAction.BannerAction()

    }

    /**
     * Set by newInstance and replaced on every successful update; a failed update made while
     * online keeps the previous value and passes it on.
     */
    var wallet: Wallet? = null

    companion object {

        val TAG: String = DashboardBannerWidgetFragment::class.java.simpleName

        /**
         * The wallet is set on the field and not put in the fragment arguments, so an instance
         * that the system recreates starts with a null wallet until the next successful update.
         */
        fun newInstance(walletParam: Wallet?): DashboardBannerWidgetFragment {
            val fragment = DashboardBannerWidgetFragment()
            fragment.wallet = walletParam
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.item_dashboard_banner, container, false)
    }

    override fun onWidgetBeginUpdate() {
        // Removes the click listener while new data loads, so a tap during a refresh cannot post
        // an action built from stale wallet data.
        view?.findViewById<CardView>(R.id.bannerContainer)?.setOnClickListener(null)
    }

    override fun onWidgetUpdate(result: Result<*>) {
        // Online this widget displays the dashboard banner based on the current status of
        // Account/payment activation, email verification etc
        var mIsOfflineMode = false
        // Success needs both the flag and non-null data; the cast assumes the data is a Wallet.
        if (result.success && result.data != null) {
            wallet = result.data as Wallet
        } else {
            //Check if we are offline
            val cm =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Connectivity is checked only on a failed update; after a successful one
            // mIsOfflineMode stays false.
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            // Offline means there is no active network, or there is one but it is not connected.
            mIsOfflineMode = !(activeNetwork != null && activeNetwork.isConnected)
        }

        if (mIsOfflineMode) {
            showOfflineBanner()
            // Returning here skips the payment status check, so the offline banner is not
            // overwritten by a wallet banner.
            return
        }

        (activity as? BasePaymentActivity)?.checkPaymentStatus(
            wallet, {
                configureBannerView(it)
            },
            {
                configureBannerView(it)
            },
            {
                configureBannerView(it)
            },
            {
                configureBannerView(it)
            },
            {
            }, {
                configureBannerView(it)
            },
            {
                configureBannerView(it)
            }
        ) {
            configureBannerView(it)
        }
    }

    /**
     * Configures and Updates the banner based on Wallet Object
     * */
    private fun configureBannerView(wallet: Wallet?) {
        // A null wallet or balance becomes 0.0; the value is read only in the add-money branch,
        // where the wallet is known to be non-null.
        val balance = wallet?.currentBalance ?: 0.00
        // Branches are tried in priority order and only the first match is shown: expired CNIC
        // (unless debit is frozen), unverified email, active account with no debit card, active
        // account with balance under 1.0, contact sync off, else hidden. For example, an expired
        // CNIC with isDebitFreezed true falls through to the email check.
        if (wallet != null && wallet.cnicExpired && !wallet.isDebitFreezed) {
            requireView().findViewById<TextView>(R.id.txtBannerTitle).text =
                    resources.getString(R.string.cnic_expired_title)

            requireView().findViewById<TextView>(R.id.txtBannerDesc).text =
                    resources.getString(R.string.cnic_expired_desc)

            requireView().findViewById<ImageView>(R.id.imgBannerRight)
                .setImageResource(R.drawable.ic_dashboard_banner_update_cnic)
            requireView().findViewById<CardView>(R.id.bannerContainer).visibility =
                    View.VISIBLE
            // The listener captures this call's wallet parameter, so the action carries the wallet
            // that was current when the banner was built.
            requireView().findViewById<CardView>(R.id.bannerContainer).setOnClickListener {
                mWidgetActionEvent.postValue(
                    BannerAction.UpdateCNIC(wallet)
                )
            }

        } else if (wallet != null && !wallet.isEmailVerified) {
            requireView().findViewById<TextView>(R.id.txtBannerTitle).text =
                    resources.getString(R.string.view_profile_title)

            requireView().findViewById<TextView>(R.id.txtBannerDesc).text =
                    resources.getString(R.string.view_profile_description)

            requireView().findViewById<ImageView>(R.id.imgBannerRight)
                .setImageResource(R.drawable.ic_dashboard_banner_email_not_verified)
            requireView().findViewById<CardView>(R.id.bannerContainer).visibility =
                    View.VISIBLE
            requireView().findViewById<CardView>(R.id.bannerContainer).setOnClickListener {
                mWidgetActionEvent.postValue(
                    BannerAction.VerifyEmail(wallet)
                )
            }

        } else if (wallet != null && wallet.isAccountActive && wallet.isDebitCardNotCreated) {
            requireView().findViewById<TextView>(R.id.txtBannerTitle).text =
                    resources.getString(R.string.debit_card_request_title)

            requireView().findViewById<TextView>(R.id.txtBannerDesc).text =
                    resources.getString(R.string.debit_card_request_description)

            requireView().findViewById<ImageView>(R.id.imgBannerRight)
                .setImageResource(R.drawable.ic_dashboard_banner_order_debit_card)
            requireView().findViewById<CardView>(R.id.bannerContainer).visibility =
                    View.VISIBLE
            requireView().findViewById<CardView>(R.id.bannerContainer).setOnClickListener {
                mWidgetActionEvent.postValue(
                    BannerAction.OrderDebitCard(wallet)
                )
            }

        } else if (wallet != null && wallet.isAccountActive && balance < 1.0) {

            requireView().findViewById<TextView>(R.id.txtBannerTitle).text =
                    resources.getString(R.string.add_money_title)

            requireView().findViewById<TextView>(R.id.txtBannerDesc).text =
                    resources.getString(R.string.add_money_description)
            requireView().findViewById<ImageView>(R.id.imgBannerRight)
                .setImageResource(R.drawable.ic_dashboard_banner_add_money)
            requireView().findViewById<CardView>(R.id.bannerContainer).visibility =
                    View.VISIBLE
            requireView().findViewById<CardView>(R.id.bannerContainer).setOnClickListener {
                mWidgetActionEvent.postValue(
                    BannerAction.AddMoney(wallet)
                )

            }

        } else if (!CommonSharedPrefUtils.getInstance("user_settings_file")
                .getBoolean(
                    "contact_sync_enabled",
                    false
                )
        ) {

            // Also reached when the wallet is null. The flag is read from the "user_settings_file"
            // preferences with a default of false, so a missing flag shows the sync banner.
            requireView().findViewById<TextView>(R.id.txtBannerTitle).text =
                    resources.getString(R.string.sync_contacts_title)

            requireView().findViewById<TextView>(R.id.txtBannerDesc).text =
                    resources.getString(R.string.sync_contacts_description)

            requireView().findViewById<CardView>(R.id.bannerContainer).visibility =
                    View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgBannerRight)
                .setImageResource(R.drawable.ic_dashboard_banner_find_friends)
            requireView().findViewById<CardView>(R.id.bannerContainer).setOnClickListener {
                mWidgetActionEvent.postValue(
                    BannerAction.SyncContacts(wallet)
                )
            }

        } else {
            // GONE also frees the card's layout space. The last click listener stays attached, but
            // the hidden card cannot be tapped.
            requireView().findViewById<CardView>(R.id.bannerContainer).visibility =
                    View.GONE
        }
    }

    /**
     * Used both for a failed update made offline and for a connection loss reported by
     * onConnectionStatusChange.
     */
    private fun showOfflineBanner() {
        requireView().findViewById<TextView>(R.id.txtBannerTitle).text =
            resources.getString(R.string.internet_unavailable_title)
        requireView().findViewById<TextView>(R.id.txtBannerDesc).text =
            resources.getString(R.string.internet_unavailable_description)
        requireView().findViewById<ImageView>(R.id.imgBannerRight)
            .setImageResource(R.drawable.ic_dashboard_banner_offline_mode)
        requireView().findViewById<CardView>(R.id.bannerContainer).visibility = View.VISIBLE
        // The offline banner has no tap action, and clearing the listener also stops it from
        // firing the action of an earlier banner.
        requireView().findViewById<CardView>(R.id.bannerContainer).setOnClickListener(null)
    }

    override fun onConnectionStatusChange(isAvailable: Boolean) {
        // Only a lost connection is handled here; when the connection comes back the offline
        // banner stays until the next onWidgetUpdate rebuilds the banner.
        if (!isAvailable) {
            showOfflineBanner()
        }
    }
}
