/*
 * Shows switches and tone rows for chat, payment and system notifications, and writes each choice
 * to the notification preferences file. onCreate seeds the switches from stored values. Each tone
 * row launches the platform ringtone picker with a per-kind request code, and onActivityResult
 * stores the picked URI under that kind's key. A tone pick or a vibrate toggle then passes the
 * same code to updateChannel. That method builds a channel under a timestamped id and, when the
 * helper returns an id, deletes the previous channel and records the new one.
 */
package com.nortenix.app.kotlin.settings.notification

import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.notifications.fcm.NotificationHelper
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.utils.SharedPreferenceNotificationUtils
import strings.StringLookup

/**
 * Chat and payment notifications on or off, vibration for system notifications, and the tone of
 * each kind. A tone or vibration change makes a new notification channel for that kind.
 */
class NotificationSettingsActivity : BasePaymentActivity(), CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {
    /**
     * These request codes double as the kind argument of updateChannel, so one value selects both
     * the preference key and the channel to rebuild.
     */
    companion object {
        const val CHAT_RESULT = 50
        const val PAYMENT_RESULT = 51
        const val SYSTEM_RESULT = 52
    }

    /**
     * A getter, so the preferences file is fetched from SharedPreferenceNotificationUtils on every
     * access rather than held by the activity.
     */
    private val prefs get() = SharedPreferenceNotificationUtils.sharedPrefsFile

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_settings)
        DefaultToolbar(this).apply {
            setTitle(getString(R.string.notification_settings_title))
            showBackButton(true)
        }
        // isChecked is set before the listener is attached, so seeding the switches writes nothing
        // and rebuilds no channel.
        mapOf(
            R.id.switchChatNotifications to SharedPreferenceNotificationUtils.getChatShowNotifications(),
            R.id.switchPaymentNotifications to SharedPreferenceNotificationUtils.getPaymentShowNotifications(),
            R.id.switchSystemVibrate to SharedPreferenceNotificationUtils.getGeneralVibrate()
        ).forEach { (id, on) ->
            findViewById<SwitchCompat>(id).apply {
                isChecked = on
                setOnCheckedChangeListener(this@NotificationSettingsActivity)
            }
        }
        listOf(R.id.txtChatTone, R.id.txtPaymentTone, R.id.txtSystemTone).forEach { findViewById<View>(it).setOnClickListener(this) }
    }

    /** The tone picked for chat, payment or system notifications. */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a missing result leaves both the stored tone and the channel
        // unchanged.
        if (resultCode != RESULT_OK || data == null) return
        val tone: Uri? = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
        // An unrecognised request code returns before anything is written.
        val key = when (requestCode) {
            CHAT_RESULT -> "chat_selected_tone"
            PAYMENT_RESULT -> "payment_selected_tone"
            SYSTEM_RESULT -> "system_selected_tone"
            else -> return
        }
        // putString with a null value removes the key. apply() updates the in-memory preferences
        // at once, before the channel rebuild below runs.
        prefs.edit().putString(key, tone?.toString()).apply()
        updateChannel(requestCode)
    }

    /**
     * Only the vibrate switch rebuilds a channel. The chat and payment switches just store their
     * flag.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.switchChatNotifications -> prefs.edit().putBoolean("chat_show_notifications", isChecked).apply()
            R.id.switchPaymentNotifications -> prefs.edit().putBoolean("payment_show_notifications", isChecked).apply()
            R.id.switchSystemVibrate -> {
                prefs.edit().putBoolean("system_vibrate", isChecked).apply()
                updateChannel(SYSTEM_RESULT)
            }
        }
    }

    /** A tone row opens the system's tone picker at the current tone. */
    override fun onClick(v: View?) {
        // An unknown view id returns without launching the picker.
        val (requestCode, current) = when (v?.id) {
            R.id.txtChatTone -> CHAT_RESULT to SharedPreferenceNotificationUtils.getChatTone()
            R.id.txtPaymentTone -> PAYMENT_RESULT to SharedPreferenceNotificationUtils.getPaymentTone()
            R.id.txtSystemTone -> SYSTEM_RESULT to SharedPreferenceNotificationUtils.getSystemTone()
            else -> return
        }
        // The picker lists notification sounds only, preselects the current tone and omits the
        // silent entry.
        startActivityForResult(Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
            putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
            putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, current)
            putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
        }, requestCode)
    }

    /**
     * The kind's channel, made anew with its stored tone (and, for system ones, vibration). Android
     * gives a channel made again under a deleted id its old settings back, so the new one gets a new
     * id, which is stored, and the old one is deleted.
     */
    private fun updateChannel(kind: Int) {
        // This lookup value keys the tone in the options map handed to
        // NotificationHelper.updateChannel. The system kind adds a second key for the vibrate
        // flag.
        val sound = StringLookup.get("122")
        // The millisecond stamp makes each rebuilt id distinct, e.g. CHANNEL_ID_CHAT + "_" +
        // 123456, so no deleted id is ever reused.
        val stamp = System.currentTimeMillis()
        val manager = NotificationManagerCompat.from(this)
        when (kind) {
            // The old id is read before the new one is saved, so the previous channel is the one
            // deleted. If the helper returns null, the old channel and its stored id are kept.
            // Only the chat channel is given a group id.
            CHAT_RESULT -> NotificationHelper.updateChannel(this, "${SharedPreferenceNotificationUtils.CHANNEL_ID_CHAT}_$stamp",
                getString(R.string.channel_name_chat), getString(R.string.channel_desc_chat),
                SharedPreferenceNotificationUtils.getChatGroupId(), mapOf(sound to SharedPreferenceNotificationUtils.getChatTone()))
                ?.let { manager.deleteNotificationChannel(SharedPreferenceNotificationUtils.getChatChannelId()); SharedPreferenceNotificationUtils.setChatChannelId(it) }
            PAYMENT_RESULT -> NotificationHelper.updateChannel(this, "${SharedPreferenceNotificationUtils.CHANNEL_ID_PAYMENTS}_$stamp",
                getString(R.string.channel_name_payments), getString(R.string.channel_desc_payments),
                null, mapOf(sound to SharedPreferenceNotificationUtils.getPaymentTone()))
                ?.let { manager.deleteNotificationChannel(SharedPreferenceNotificationUtils.getPaymentChannelId()); SharedPreferenceNotificationUtils.setPaymentChannelId(it) }
            SYSTEM_RESULT -> NotificationHelper.updateChannel(this, "${SharedPreferenceNotificationUtils.CHANNEL_ID_GENERAL}_$stamp",
                getString(R.string.channel_name_general), getString(R.string.channel_desc_general),
                null, mapOf(sound to SharedPreferenceNotificationUtils.getSystemTone(),
                    StringLookup.get("124") to SharedPreferenceNotificationUtils.getGeneralVibrate()))
                ?.let { manager.deleteNotificationChannel(SharedPreferenceNotificationUtils.getGeneralChannelId()); SharedPreferenceNotificationUtils.setGeneralChannelId(it) }
        }
    }
}
