/*
 * Builds the privacy settings list: two sections of setting rows, each tagged with one of the
 * integer ids below, are filled first and then placed under headers in a grouped adapter on the
 * fragment's RecyclerView. The top rows take their switch states and descriptions from state read
 * once, at build time, so they show settings only as of that call. Clicks on every row go to the
 * fragment, which is the item click listener and can tell rows apart by these ids.
 */
package com.nortenix.app.kotlin.settings.privacy.extension

import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.contact.sync.ContactSyncManager
import com.nortenix.app.kotlin.security.FingerprintAuthManager
import com.nortenix.app.kotlin.settings.groupie.SettingsHeaderItem
import com.nortenix.app.kotlin.settings.groupie.SettingsItem
import com.nortenix.app.kotlin.settings.model.SettingsModel
import com.nortenix.app.kotlin.settings.privacy.fragment.PrivacySettingsListFragment
import com.nortenix.common.utils.CommonSharedPrefUtils

/**
 * Row ids given to each SettingsItem; they must stay distinct, because the same numbers also pick
 * the action taken when a verification result arrives for the clicked row.
 */
const val FINGERPRINT_AUTH = 1
const val SYNC_CONTACT = 2
const val READ_RECEIPT = 3
const val ONLINE_VISIBILITY = 4
const val CHANGE_DISCOVERY_MODE = 5
const val UPDATE_QUESTIONS = 6
const val CHANGE_PASSWORD = 7
const val DEACTIVATE_ACCOUNT = 8
const val UPDATE_CNIC = 9

/**
 * Setup all the items related to adapter, header, sections etc
 */
fun PrivacySettingsListFragment.setupAdapter() {
    // Sections are filled before they are added so the adapter gets them with their rows; each
    // call appends rows, so running this twice on the same section objects lists every row twice.
    setupTopSection()
    setupBottomSection()
    groupAdapter.add(SettingsHeaderItem("Privacy Settings"))
    groupAdapter.add(sectionTop)
    // Only the second header gets a top offset, read as a dimension in pixels and truncated to an
    // Int, to space it from the rows above.
    groupAdapter.add(SettingsHeaderItem("Account settings").apply {
        top = resources.getDimension(R.dimen._10sdp).toInt()
    })
    groupAdapter.add(sectionBottom)

    (view?.findViewById<RecyclerView>(R.id.recyclerView) as RecyclerView).adapter = groupAdapter
    groupAdapter.setOnItemClickListener(this)
}

/**
 * Bottom rows all show an arrow and no switch; the order they are added here is the order they
 * appear on screen.
 */
private fun PrivacySettingsListFragment.setupBottomSection() {
    sectionBottom.add(
        SettingsItem(
            UPDATE_CNIC,
            SettingsModel(
                title = "Update CNIC",
                icon = R.drawable.ic_update_cnic_settings,
                hasArrowBtn = true
            )
        )
    )
    sectionBottom.add(
        SettingsItem(
            UPDATE_QUESTIONS,
            SettingsModel(
                title = "Update Security Questions",
                icon = R.drawable.ic_security_questions,
                hasArrowBtn = true
            )
        )
    )
    sectionBottom.add(
        SettingsItem(
            CHANGE_PASSWORD,
            SettingsModel(
                title = "Change Password",
                icon = R.drawable.ic_password_change,
                hasArrowBtn = true
            )
        )
    )
    sectionBottom.add(
        SettingsItem(
            DEACTIVATE_ACCOUNT,
            SettingsModel(
                title = "Deactivate Account",
                icon = R.drawable.ic_deactivate_account,
                hasArrowBtn = true
            )
        )
    )
}

/**
 * Top rows: three switches whose checked state is read here, followed by two arrow rows. The
 * switches are the fingerprint flag, the contact sync permission and the read receipt preference,
 * which counts as true when unset. The contact permission check needs the host activity to be a
 * BasePaymentActivity, or the cast throws.
 */
private fun PrivacySettingsListFragment.setupTopSection() {

    //Fingerprint Authentication switch
    sectionTop.add(
        SettingsItem(
            FINGERPRINT_AUTH, SettingsModel(
                title = "Fingerprint Authentication",
                icon = R.drawable.ic_fingerprint,
                description = "Use your fingerprint to process payments instead of MPIN.\n" +
                        "MPIN option will still be available.",
                hasSwitchButton = true,
                isChecked = FingerprintAuthManager.isFingerprintAuthEnabled()
            )
        )
    )

    //Sync contact switch
    sectionTop.add(
        SettingsItem(
            SYNC_CONTACT, SettingsModel(
                title = "Sync contacts",
                icon = R.drawable.ic_sync_contacts,
                description = "Allow contacts upload to let you know " +
                        "who has joined ExampleWallet.",
                hasSwitchButton = true,
                isChecked = ContactSyncManager.hasContactSyncPermission(activity as BasePaymentActivity),
            )
        )
    )

    //Read receipts switch
    sectionTop.add(
        SettingsItem(
            READ_RECEIPT, SettingsModel(
                title = "Show read receipts",
                icon = R.drawable.ic_read_receipts,
                description = "If turned off, the person sending messages on " +
                        "chat won't be able to see if the receipt has read the messages.",
                hasSwitchButton = true,
                isChecked = CommonSharedPrefUtils.getInstance("user_settings_file")
                    .getBoolean("read_receipts_enabled", true)
            )
        )
    )

    //Online Status visibility
    val onlineStatus = CommonSharedPrefUtils.getInstance("user_settings_file")
        .getBoolean("presence_enabled", true).let { if (it) "My Friends" else "None" }
    // Presence counts as on when the preference is absent, so a missing value reads as "My
    // Friends"; only a stored false gives "None".
    sectionTop.add(
        SettingsItem(
            ONLINE_VISIBILITY, SettingsModel(
                title = "Online status visible to",
                icon = R.drawable.ic_online_status,
                description = onlineStatus,
                hasArrowBtn = true
            )
        )
    )

    //Set how others can find you via your mobile number and ID
    sectionTop.add(
        SettingsItem(
            CHANGE_DISCOVERY_MODE,
            SettingsModel(
                title = "Manage how others can find me",
                icon = R.drawable.ic_manage_how_others_find_me,
                description = "Set if others can find you on ExampleWallet through your" +
                        " ExampleWallet ID and your Mobile Number.",
                hasArrowBtn = true
            )
        )
    )
}
