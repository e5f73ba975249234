/*
 * Shows the privacy settings as a Groupie list and routes each tap on a SettingsItem by its
 * numeric id to a toggle handler, a dialog or another screen. The layout is inflated in
 * onCreateView, then onViewCreated fills the list and sets up payments through the imported
 * extension functions setupAdapter and setupPayments. The presence and read-receipt handlers
 * update ChatHelper and write the same value to the "user_settings_file" preferences. After a
 * change, several handlers call setResult(RESULT_OK) on the host activity. The fingerprint,
 * security-question and CNIC actions first go through callPaymentStatusApi on a
 * BasePaymentActivity host.
 */
package com.nortenix.app.kotlin.settings.privacy.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.sync.ContactSyncManager
import com.nortenix.app.kotlin.security.FingerprintAuthManager
import com.nortenix.app.kotlin.settings.groupie.SettingsItem
import com.nortenix.app.kotlin.settings.groupie.SettingsItem.ActionType
import com.nortenix.app.kotlin.settings.privacy.ChangeDiscoveryModeActivity
import com.nortenix.app.kotlin.settings.privacy.DeactivateAccount
import com.nortenix.app.kotlin.settings.privacy.extension.setupAdapter
import com.nortenix.app.kotlin.settings.privacy.extension.setupPayments
import com.nortenix.app.kotlin.settings.privacy.extension.showMPINDialog
import com.nortenix.app.kotlin.settings.privacy.password.ChangePasswordActivity
import com.nortenix.app.payment.updatecnic.UpdateCNICActivity
import com.nortenix.app.payment.viewmodel.WalletViewModel
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PrivacySettingsListFragment : BaseFragment(), OnItemClickListener{
    /**
     * Used as the Timber tag when the contact-sync permission succeeds.
     */
    val TAG = PrivacySettingsListFragment::class.java.simpleName

    /**
     * Set on every click of a SettingsItem before the id is dispatched, so it always holds the id
     * of the last tapped setting.
     */
    internal var currentItemId: Int = 0
    /**
     * The same adapter is read in the fingerprint cancel path, which looks up adapter position 1.
     */
    internal val groupAdapter = GroupAdapter<ViewHolder>()
    internal val sectionTop = Section()
    internal val sectionBottom = Section()

    internal var MPIN: String? = null

    /**
     * Lazily resolved through the Koin viewModel delegate on first access, scoped to this
     * fragment.
     */
    val walletViewModel: WalletViewModel by viewModel()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before setupPayments, so the adapter and its sections are set up first.
        initViews()
        setupPayments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_privacy_settings_list, container, false)
    }



    /**
     * Opens a single-choice dialog that turns chat presence on (index 0) or off (index 1), stores
     * the choice and puts the chosen label into the item's description.
     */
    private fun showStatusVisibilityDialog(item: SettingsItem) {
        val regularFont = ResourcesCompat.getFont(requireContext(), R.font.lato_regular)
        val boldFont = ResourcesCompat.getFont(requireContext(), R.font.lato_black)

        val dialog = MaterialDialog.Builder(requireContext())
                .title("Select Your Status Visibility")
                .widgetColor(resources.getColor(R.color.greenblue))
                .items(R.array.statusVisibility)
                .positiveColor(Color.parseColor("#23ce7e"))
                .typeface(boldFont, regularFont)
                .positiveText("Done")
                .itemsCallbackSingleChoice(0) { dialog, view, index, text ->
            when(index) {
                // Index 0 enables presence in ChatHelper and saves true, so the next call to this
                // dialog preselects index 0.
                0 -> {
                    ChatHelper.setPresenceEnabled(true)
                    CommonSharedPrefUtils.getInstance("user_settings_file").edit()
                            .putBoolean("presence_enabled", true).apply()
                }
                1 -> {
                    ChatHelper.setPresenceEnabled(false)
                    CommonSharedPrefUtils.getInstance("user_settings_file").edit()
                            .putBoolean("presence_enabled", false).apply()

                }
            }
            // The row's description becomes the chosen entry's text, whichever index was picked.
            item.updateDescription(text.toString())
            activity?.setResult(Activity.RESULT_OK)
            // Returning true tells MaterialDialogs to accept the selection.
            return@itemsCallbackSingleChoice true
        }
                .build()

        // A missing key reads as true. On a fresh install the dialog therefore opens with index 0
        // selected, and the 0 passed to itemsCallbackSingleChoice is overridden here.
        val presenceEnabled = CommonSharedPrefUtils.getInstance("user_settings_file").getBoolean("presence_enabled", true)
        dialog.setSelectedIndex(if(presenceEnabled) 0 else 1)
        dialog.show()
    }


    fun initViews() {
        setupAdapter()
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    /**
     * Clicks on items that are not SettingsItem are ignored. Ids 1 to 9 map to handlers, and any
     * other id does nothing beyond updating currentItemId.
     */
    override fun onItemClick(item: com.xwray.groupie.Item<*>, view: View) {
        if (item is SettingsItem) {
            currentItemId = item.id

            when (item.id) {
                1 -> {
                    if(item.action == ActionType.CHECKED) {
                        // A null isChecked fails this test, so it falls to the branch that
                        // disables fingerprint authentication.
                        if(item.settingsModel.isChecked == true) {
                            if(FingerprintAuthManager.isFingerprintSupported(requireContext())) {
                                (activity as? BasePaymentActivity)?.callPaymentStatusApi {
                                    hideProgressDialog()
                                    // On cancel, the item at adapter position 1 is cast to
                                    // SettingsItem and unchecked. The cast throws if that position
                                    // holds another item type.
                                    showMPINDialog("to enable Fingerprint Authentication", onCancel = {
                                        val fp = groupAdapter.getItem(1) as SettingsItem
                                        fp.settingsModel.isChecked = false
                                        fp.notifyChanged()
                                    })
                                    activity?.setResult(Activity.RESULT_OK)
                                }
                            } else  {
                                // Either dialog button unchecks the toggle again, so the switch
                                // never stays on without fingerprint hardware.
                                showErrorDialog(message = getString(R.string.error_no_fingerprint_support), dialogCloseListener = object : BaseDialog.DialogCloseListener<Any> {
                                    override fun onNegativeAction(value: Any?) {
                                        item.settingsModel.isChecked = false
                                        item.notifyChanged()
                                    }

                                    override fun onPositiveAction(value: Any?) {
                                        item.settingsModel.isChecked = false
                                        item.notifyChanged()
                                    }
                                })
                            }
                        }
                        else {
                            // disable fp auth
                            FingerprintAuthManager.disableFingerprintAuthentication()
                        }
                    }
                }

                2 -> {
                    if (item.action == ActionType.CHECKED) {
                        if (item.settingsModel.isChecked == true) {
                            // This cast requires the host activity to be a BasePaymentActivity. If
                            // permission is refused, the item is notified with a false payload.
                            ContactSyncManager.startWithPermission(activity as BasePaymentActivity, onSuccess = {
                                Timber.tag(TAG).d("Contacts read permission granted")
                            }, onFailure = {
                                item.notifyChanged(arrayListOf(false))
                            })
                        }
                        else {
                            // disable cs
                            ContactSyncManager.disableContactSync()
                        }
                        // Runs for both enabling and disabling, before the permission outcome of
                        // the enable path is known.
                        activity?.setResult(Activity.RESULT_OK)
                    }
                }

                3 -> {
                    if (item.action == ActionType.CHECKED) {
                        // The double-bang requires isChecked to be non-null here. A checked switch
                        // gives true to both ChatHelper and the "read_receipts_enabled"
                        // preference.
                        ChatHelper.setReadReceiptsEnabled(item.settingsModel.isChecked!!)
                        val readReceiptsEnabled = item.settingsModel.isChecked!!
                        CommonSharedPrefUtils.getInstance("user_settings_file").edit().putBoolean("read_receipts_enabled",
                                readReceiptsEnabled).apply()
                        activity?.setResult(Activity.RESULT_OK)
                    }
                }

                4 -> {
                    // The item is passed so the dialog can update its description.
                    showStatusVisibilityDialog(item)
                }

                5 -> {
                    startActivity(Intent(context, ChangeDiscoveryModeActivity::class.java))
                }

                // The MPIN prompt for security questions has no cancel handler, because there is
                // no toggle to revert.
                6 -> {
                    (activity as? BasePaymentActivity)?.callPaymentStatusApi {
                        hideProgressDialog()
                        showMPINDialog("to update security questions")
                    }
                }

                7 -> {
                    startActivity(Intent(context, ChangePasswordActivity::class.java))
                }

                8 -> {
                    startActivity(Intent(context, DeactivateAccount::class.java))
                }
                // The CNIC screen opens only from the payment-status callback on a
                // BasePaymentActivity host. Unlike the MPIN paths, this callback does not call
                // hideProgressDialog.
                9 -> {
                    (activity as? BasePaymentActivity)?.callPaymentStatusApi {
                        startActivity(Intent(context, UpdateCNICActivity::class.java))
                    }
                }
            }
        }
    }
}
