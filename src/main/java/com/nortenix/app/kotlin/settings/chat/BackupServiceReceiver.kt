/*
 * Forwards backup broadcasts to a ChatSettingsActivity: the one given at construction, or else the
 * receiving context when that is one.
 */
package com.nortenix.app.kotlin.settings.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.nortenix.app.kotlin.chat.backup.BackupIntentService

/**
 * The backup's state from BackupIntentService, for the chat settings screen that registers it.
 */
class BackupServiceReceiver(private val screen: ChatSettingsActivity? = null) : BroadcastReceiver() {

  /**
   * Missing extras read as false and null, so an empty broadcast only hides the progress bar; if
   * no activity is found, nothing happens.
   */
  override fun onReceive(context: Context, intent: Intent) {
    (screen ?: context as? ChatSettingsActivity)?.onBackupState(
      intent.getBooleanExtra(BackupIntentService.EXTRA_IN_PROGRESS, false),
      intent.getStringExtra(BackupIntentService.EXTRA_ERROR),
      intent.getBooleanExtra(BackupIntentService.EXTRA_SUCCESS, false)
    )
  }
}
