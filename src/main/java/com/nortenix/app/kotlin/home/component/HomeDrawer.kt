/*
 * Builds and drives the home screen's side navigation drawer for a payment activity: it finds the
 * drawer, its menu items and header views once at construction, and refuses to exist without the
 * drawer layout. setupNavigationMenu must be called afterwards to attach the item listener and
 * version label; taps then arrive in onNavigationItemSelected, which closes the drawer and opens
 * the matching screen, dialog, Intercom messenger or feedback web view. The header (name, ID,
 * photo) is refreshed at creation and on every drawer open. The support badge is refreshed only by
 * openDrawer.
 */
package com.nortenix.app.kotlin.home.component

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.dispute.ui.main.DisputeMainActivity
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.base.dialog.AppInfoDialog
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.conversation.fragment.ConversationsFragment
import com.nortenix.app.kotlin.common.activity.CommonWebViewUploadActivity
import com.nortenix.app.kotlin.common.dialog.ChooseHelpLineDialog
import com.nortenix.app.kotlin.common.dialog.CustomerSupportDialog
import com.nortenix.app.kotlin.common.dialog.LogoutConfirmationDialog
import com.nortenix.app.kotlin.help.HelpActivity
import com.nortenix.app.kotlin.settings.SettingsMainActivity
import com.nortenix.app.kotlin.settings.chat.MyProfileActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.drawer.BaseDrawer
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.stickers.DownloadActivity
import io.intercom.android.sdk.Intercom
import java.net.URLEncoder
import timber.log.Timber

class HomeDrawer(private val activity: BasePaymentActivity) : BaseDrawer(activity, R.id.drawerLayout) {

    private val TAG: String = HomeDrawer::class.java.simpleName

    /**
     * Nullable only until init finishes: if the lookup returns null, init throws, so later members
     * can rely on it being present.
     */
    private val drawerLayout: DrawerLayout? = activity.findViewById(R.id.drawerLayout)
    /**
     * Assigned only inside init's drawer block, which runs before anything reads it because a
     * missing drawer aborts construction.
     */
    private lateinit var navigationView: NavigationView
    private lateinit var headerView: View
    private var disputeMenuItem: MenuItem? = null
    internal var stickerMenuItem: MenuItem? = null
    internal var myMoneyToggle: SwitchCompat? = null
    private var callHelpLineMenuItem: MenuItem? = null
    private var txtNotificationsCount: TextView? = null
    private var unreadSupportMsgCount: TextView? = null

    // Header Views
    private var txtHeaderAppVersion: TextView? = null
    private var txtHeaderFullName: TextView? = null
    private var txtHeaderNortenixId: TextView? = null
    private var imgHeaderDisplayPicture: ImageView? = null
    private var imgHeaderBg: ImageView? = null
    private var btnAppInfo: ImageView? = null

    /**
     * Menu items and action views are resolved first, then header views, then the header is filled
     * and the open listener attached; later methods rely on these fields being set here.
     */
    init {
        drawerLayout?.let { layout ->
            navigationView = layout.findViewById(R.id.navigationView)
            // The first (index 0) header view; all header widgets below are searched within it.
            headerView = navigationView.getHeaderView(0)

            disputeMenuItem = navigationView.getMenu().findItem(R.id.menuItem_disputeResolution)
            stickerMenuItem = navigationView.getMenu().findItem(R.id.menuItem_downloadStickers)
            callHelpLineMenuItem = navigationView.getMenu().findItem(R.id.menuItem_callHelpLine)

            val supportMenuItem = navigationView.getMenu().findItem(R.id.menuItem_support)
            // An item without an action view leaves the badge null, and
            // updateUnreadSupportMsgCount then changes nothing through its safe calls.
            val supportMenuItemView: FrameLayout? = supportMenuItem.getActionView() as FrameLayout?
            if (supportMenuItemView != null) { unreadSupportMsgCount = supportMenuItemView.findViewById(R.id.unreadCount) }

            // The button inside the helpline item gets its own click handler, so pressing it opens
            // the support choice without going through onNavigationItemSelected.
            val helplineMenuItemView: MaterialButton? = callHelpLineMenuItem?.actionView as MaterialButton?
            helplineMenuItemView?.let { viewNotNull ->
                viewNotNull.setOnClickListener {
                    showHelplineOption()
                }
            }
        } ?: run { throw RuntimeException("BaseDrawer: Unable to initialize drawer") }

        // Searched across the whole navigation view rather than the header, unlike the views
        // below.
        txtHeaderAppVersion = navigationView.findViewById(R.id.navigationView_appVersion)
        txtHeaderFullName = headerView.findViewById(R.id.drawer_header_fullNameTextView)
        txtHeaderNortenixId = headerView.findViewById(R.id.drawer_header_nortenixIDTextView)
        imgHeaderDisplayPicture = headerView.findViewById(R.id.drawer_profilePhoto_imageView)
        imgHeaderBg = headerView.findViewById(R.id.drawer_header_bg_imageView)

        btnAppInfo = headerView.findViewById(R.id.btnAppInfo)
        btnAppInfo?.setOnClickListener {
            showAppInfoDialog()
        }

        // Fills the header once now; the listener repeats this on every open so later profile
        // changes appear without rebuilding the drawer.
        updateUserInfo()
        drawerLayout!!.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerOpened(drawerView: View) {
                updateUserInfo()
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerStateChanged(newState: Int) {}
        })
    }

    private fun beginLogoutProcess() {
        val logoutConfirmationDialog: LogoutConfirmationDialog = LogoutConfirmationDialog(activityContext)
        logoutConfirmationDialog.show(object : BaseDialog.DialogCloseListener<Any?> {
            override fun onPositiveAction(value: Any?) {
                // Only a Boolean result is forwarded to the logout; any other value type is
                // ignored.
                if (value is Boolean) {
                    ChatHelper.performAppLogout(activityContext, value)
                }
            }

            override fun onNegativeAction(value: Any?) {
                // Cancelling only logs; no state changes.
                Timber.tag(ConversationsFragment.TAG).d("Dialog dismissed")
            }
        })
    }

    private fun showAppInfoDialog() {
        val appInfoDialog = AppInfoDialog(activityContext)
        // Both callbacks are empty, so closing the dialog by either action has no further effect
        // here.
        appInfoDialog.show(object : BaseDialog.DialogCloseListener<Any?> {
            override fun onNegativeAction(value: Any?) {}
            override fun onPositiveAction(value: Any?) {}
        })
    }

    private fun showHelplineOption() {
        // Closes the drawer before showing the dialog so the dialog is not covered by it.
        drawerLayout?.closeDrawers()

        CustomerSupportDialog(
            activityContext,
            onCallClick = {
                ChooseHelpLineDialog(activityContext).show()
            },
            onChatClick = {
                Intercom.client().displayMessenger()
            })
            .show()
    }

    /**
     * Reads Intercom's unread conversation count; for example 3 shows "3", while 0 hides the badge
     * entirely rather than showing zero.
     */
    private fun updateUnreadSupportMsgCount() {
        val count: Int = Intercom.client().unreadConversationCount.toInt()
        if (count > 0) {
            unreadSupportMsgCount?.text = count.toString()
            unreadSupportMsgCount?.visibility = View.VISIBLE
        } else {
            unreadSupportMsgCount?.visibility = View.GONE
        }
    }

    /**
     *  Drawer related methods
     */
    fun closeDrawer() { drawerLayout!!.closeDrawers() }
    /**
     * Opening through this method refreshes the badge first; opening the drawer by swipe triggers
     * only the header refresh in the listener, so the badge can lag.
     */
    fun openDrawer() {
        updateUnreadSupportMsgCount()
        drawerLayout!!.openDrawer(GravityCompat.START)
    }


    /**
     * Navigation Menu
     * */
    fun setupNavigationMenu() {

        txtHeaderAppVersion!!.text = "APP VERSION 1.3.8 (88)"
        // OR-ing the underline flag into the current flags keeps any paint flags already set.
        txtHeaderAppVersion!!.setPaintFlags(txtHeaderAppVersion!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG)

        // A null tint list stops the view from recolouring menu icons, so they keep their own
        // colours.
        navigationView.setItemIconTintList(null)
        // Until this runs, tapping a menu item has no selection listener from this class.
        navigationView.setNavigationItemSelectedListener(HomeDrawerNavigationListener(this))
    }

    /**
     * A drawer item was tapped: the drawer closes and the item's screen opens.
     */
    fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // The drawer closes for every tap, including ids not handled in the when block.
        drawerLayout!!.closeDrawers()

        when (menuItem.itemId) {
            R.id.menuItem_disputeResolution -> {
                activityContext.startActivity(DisputeMainActivity::class.java)
            }
            R.id.menuItem_downloadStickers -> {
                activityContext.startActivity(DownloadActivity::class.java)
            }
            R.id.menuItem_logout -> beginLogoutProcess()
            R.id.menuItem_help -> {
                activityContext.startActivity(HelpActivity::class.java)
            }
            R.id.menuItem_support -> Intercom.client().displayMessenger()
            R.id.menuItem_settings -> {
                activityContext.startActivity(SettingsMainActivity::class.java)
            }
            R.id.menuItem_feedback -> {
                // activeNetworkInfo is null when there is no active network, which counts as
                // offline below.
                val connectivityManager = activityContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                val isInternetConnected: Boolean = activeNetworkInfo != null && activeNetworkInfo.isConnected
                if (isInternetConnected) {
                    activityContext.startActivityWithParams(
                        CommonWebViewUploadActivity::class.java,
                        Bundle().apply {
                            putString("extra_url", "https://app.example/inapp/process-feedback")
                            putString("extra_title", "Feedback")
                            // Form-encoded body: each value is URL-encoded in UTF-8, so a token "a
                            // b" is sent as "a+b"; a missing access token is sent as an empty
                            // string.
                            putString(
                                "extra_post_data",
                                "token=" + URLEncoder.encode(CommonSharedPrefUtils.getUserAccessToken()?.accessToken ?: "", "UTF-8") +
                                    "&userId=" + URLEncoder.encode(ChatHelper.getCurrentUserJidLocalPart(), "UTF-8") +
                                    "&nortenixId=" + URLEncoder.encode(ChatHelper.getCurrentUser()?.norteNixId, "UTF-8")
                            )
                        }
                    )
                } else {
                    // Offline, no screen opens; only an error dialog appears.
                    activityContext.showErrorDialog(message = activityContext.getString(R.string.error_internet_unavailable))
                }
            }
        }
        // Returns true for every item, so the tap is always reported as handled.
        return true
    }

    /**
     * Both items follow the payment-enabled preference, re-read on each call.
     */
    fun updateDrawerMenu(wallet: Wallet? = null) {
        disputeMenuItem?.isVisible = CommonSharedPrefUtils.isPaymentEnabled()
        callHelpLineMenuItem?.isVisible = CommonSharedPrefUtils.isPaymentEnabled()
    }

    fun updateUserInfo() {
        // With no current user, both header texts are set to null and the loader receives a null
        // user.
        val user = ChatHelper.getCurrentUser()
        txtHeaderFullName?.text = user?.name
        txtHeaderNortenixId?.text = user?.norteNixIdForDisplay

        txtNotificationsCount?.visibility = View.GONE
        ImageLoader.loadProfileImage(user, imgHeaderDisplayPicture!!)
        // A new listener replaces the previous one on every refresh; the profile screen's result
        // returns to the hosting activity under request code 5740.
        imgHeaderBg?.setOnClickListener {
            activityContext.startActivityForResult(Intent(activityContext, MyProfileActivity::class.java), 5740)
        }
    }
}
