/*
 * Shows the top-level settings list and opens the matching settings screen when a row is tapped.
 * onCreateView inflates the layout. onViewCreated then fills the Groupie adapter with five
 * SettingsItem rows, attaches it to recyclerView, and registers this fragment as the item click
 * listener. Each row carries an integer id, and onItemClick reads that id back to choose which
 * activity to start. The ids in setupAdapter and the branches in onItemClick must therefore stay
 * in step.
 */
package com.nortenix.app.kotlin.settings.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.nortenix.app.R
import com.nortenix.app.kotlin.settings.chat.ChatSettingsActivity
import com.nortenix.app.kotlin.settings.emergency.EmergencyActionActivity
import com.nortenix.app.kotlin.settings.groupie.SettingsItem
import com.nortenix.app.kotlin.settings.model.SettingsModel
import com.nortenix.app.kotlin.settings.notification.NotificationSettingsActivity
import com.nortenix.app.kotlin.settings.privacy.PrivacySettingsActivity
import com.nortenix.app.kotlin.settings.trustedDevices.TrustedDeviceListActivity
import com.nortenix.common.fragment.BaseFragment
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.fragment_settings_main.*

class SettingsMainFragment : BaseFragment(), OnItemClickListener {

    // Row ids passed to each SettingsItem and compared in onItemClick; they must all differ, or a
    // tap would open whichever branch matches first.
    private val SETTINGS_ACCOUNT_PRIVACY = 1
    private val SETTINGS_NOTIFICATION = 2
    private val SETTINGS_CHAT = 3
    private val SETTINGS_TRUSTED_DEVICES = 4
    private val SETTINGS_EMERGENCY = 5

    // Lives as long as the fragment, not the view; setupAdapter adds rows to it and binds it to
    // recyclerView.
    private val groupAdapter = GroupAdapter<ViewHolder>()

    // recyclerView is resolved through the inflated layout, so this may only run once the view
    // exists, which is why onViewCreated calls it.
    private fun setupAdapter() {
        groupAdapter.add(SettingsItem(SETTINGS_ACCOUNT_PRIVACY, SettingsModel("Account and Privacy Settings", R.drawable.ic_account_and_privacy_settings, "Privacy and Security Settings")))
        groupAdapter.add(SettingsItem(SETTINGS_NOTIFICATION, SettingsModel("Notification Settings", R.drawable.ic_notification_settings, "Payment, Chat and System Notifications")))
        groupAdapter.add(SettingsItem(SETTINGS_CHAT, SettingsModel("Chat Settings", R.drawable.ic_chat_settings_new, "History and Backup")))
        groupAdapter.add(SettingsItem(SETTINGS_TRUSTED_DEVICES, SettingsModel("Manage Trusted Devices", R.drawable.ic_manage_devices, "Logged In Devices")))
        // Unlike the four rows above, this one takes its title and description from string
        // resources, so it needs the fragment attached to a context.
        groupAdapter.add(SettingsItem(SETTINGS_EMERGENCY, SettingsModel(getString(R.string.emergency_actions), R.drawable.ic_frozen_card, getString(R.string.emergency_actions_desc))))
        recyclerView.adapter = groupAdapter
    }


    override fun onConnectionStatusChange(isOnline: Boolean) {
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings_main, container, false)
    }
    // The cast holds because setupAdapter adds only SettingsItem rows; an id matching none of the
    // five branches opens nothing, and a null activity also starts nothing.
    override fun onItemClick(item: Item<*>, view: View) {
        val id = (item as SettingsItem).id
        if (id == SETTINGS_ACCOUNT_PRIVACY) {
            activity?.startActivity(Intent(context, PrivacySettingsActivity::class.java))
        } else if (id == SETTINGS_NOTIFICATION) {
            activity?.startActivity(Intent(context, NotificationSettingsActivity::class.java))
        } else if (id == SETTINGS_CHAT) {
            activity?.startActivity(Intent(context, ChatSettingsActivity::class.java))
        } else if (id == SETTINGS_TRUSTED_DEVICES){
            activity?.startActivity(Intent(context, TrustedDeviceListActivity::class.java))
        } else if (id == SETTINGS_EMERGENCY) {
            activity?.startActivity(Intent(context, EmergencyActionActivity::class.java))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()

        // Registered after the rows exist; taps before this point would have no listener to reach.
        groupAdapter.setOnItemClickListener(this)
    }
}
