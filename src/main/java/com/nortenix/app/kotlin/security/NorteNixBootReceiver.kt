package com.nortenix.app.kotlin.security

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.nortenix.app.kotlin.chat.backup.BackupManager
import com.nortenix.app.utils.SharedPreferenceUtils

/**
 * Alarms don't survive a reboot: after boot, the nightly chat backup is scheduled again for a
 * signed-in user.
 */
class NorteNixBootReceiver : BroadcastReceiver() {

  override fun onReceive(
    context: Context,
    intent: Intent
  ) {
    if (intent.action == Intent.ACTION_BOOT_COMPLETED && SharedPreferenceUtils.nortenixIDAfterLogin != null) {
      BackupManager.runAt(context)
    }
  }
}
