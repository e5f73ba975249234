/*
 * Lets the user choose whether they can be found by ID and by mobile number. Each switch change is
 * written to the user_settings_file preferences and to the current chat user, and is then pushed
 * to the server. The companion's static handlers receive the activity as p0. onSettingsSaved
 * closes the progress dialog that updateSettingsOnServer opened and reports a failed save.
 */
package com.nortenix.app.kotlin.settings.privacy

import android.os.Bundle
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import co.weldania.core.session.ChatSDK
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils

/**
 * Whether others can find this user by NorteNix ID and by mobile number: kept in the user
 * settings and published on the user's chat vCard (ChatHelper.updatevCardIfRequired reads the
 * same keys).
 */
class ChangeDiscoveryModeActivity : BasePaymentActivity() {

    companion object {

        /**
         * The preferences instance is looked up on each call rather than cached.
         */
        private fun settings() = CommonSharedPrefUtils.getInstance("user_settings_file")

        /** Find me by NorteNix ID. */
        @JvmStatic
        fun onSearchByIdChanged(
            p0: ChangeDiscoveryModeActivity,
            p1: CompoundButton?,
            p2: Boolean
        ) {
            // The order is: local preference, then the in-memory chat user (skipped when no user
            // is signed in), then the server push. A failed push does not roll back the first two
            // writes.
            settings().edit().putBoolean("search_by_entity_id_allowed", p2).apply()
            ChatSDK.currentUser()?.setSearchByEntityIdAllowed(p2)
            p0.updateSettingsOnServer()
        }

        @JvmStatic
        fun onSearchByPhoneChanged(
            p0: ChangeDiscoveryModeActivity,
            p1: CompoundButton?,
            p2: Boolean
        ) {
            settings().edit().putBoolean("search_by_phone_allowed", p2).apply()
            ChatSDK.currentUser()?.setSearchByPhoneAllowed(p2)
            p0.updateSettingsOnServer()
        }

        @JvmStatic
        fun onSettingsSaved(
            p0: ChangeDiscoveryModeActivity,
            p1: Result<Any?>?
        ) {
            p0.hideProgressDialog()
            // A null result, or a success flag that is false or null, shows the error dialog. The
            // progress dialog is hidden in every case.
            if (p1?.success != true) p0.showErrorDialog(message = p0.getString(R.string.settings_saved_error))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_discovery_mode)
        DefaultToolbar(this).apply {
            setTitle(getString(R.string.discovery_mode_title))
            showBackButton(true)
        }
        findViewById<SwitchCompat>(R.id.switchSearchById).apply {
            // When nothing is stored, the switch defaults to on.
            isChecked = settings().getBoolean("search_by_entity_id_allowed", true)
            setOnCheckedChangeListener(ChangeDiscoveryModeActivityCheckedChangeListener1(this@ChangeDiscoveryModeActivity))
        }
        findViewById<SwitchCompat>(R.id.switchSearchByMobile).apply {
            isChecked = settings().getBoolean("search_by_phone_allowed", true)
            setOnCheckedChangeListener(ChangeDiscoveryModeActivityCheckedChangeListener2(this@ChangeDiscoveryModeActivity))
        }
    }

    /** The user's vCard is pushed with the new flags. */
    private fun updateSettingsOnServer() {
        // Every toggle opens a progress dialog and starts a new observation.
        showProgressDialog()
        // The cast is unchecked because generic types are erased at runtime.
        @Suppress("UNCHECKED_CAST")
        ChatHelper.updateCurrentUser().observe(this,
            ChangeDiscoveryModeActivityObserver(this) as androidx.lifecycle.Observer<Result<String>>)
    }
}
