/*
 * Chat settings screen with two actions: clearing history, which goes through a confirmation
 * dialog whose positive action calls clearHistory, and starting BackupIntentService. Backup
 * progress comes back only while the screen is resumed, through backupServiceReceiver into
 * onBackupState. The last-backup line is read from the backup file's modified time.
 */
package com.nortenix.app.kotlin.settings.chat

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.backup.BackupHelper
import com.nortenix.app.kotlin.chat.backup.BackupIntentService
import com.nortenix.app.kotlin.chat.conversation.viewmodel.ConversationsViewModel
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.enums.AlertType
import com.nortenix.common.model.Result
import java.io.File
import java.text.DateFormat
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Chat settings: clear the history of every chat, back the chats up now (the last backup's time shows). */
class ChatSettingsActivity : BasePaymentActivity(), View.OnClickListener {

  /**
   * Bound to this activity; it is registered in onResume and unregistered in onPause, so
   * broadcasts sent while the screen is paused are missed.
   */
  private val backupServiceReceiver: BackupServiceReceiver = BackupServiceReceiver(this)
  private val conversationsViewModel: ConversationsViewModel by viewModel()


  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.txtClearHistory -> showAlertMessageDialog(AlertType.Remove, getString(R.string.chat_settings_clear_title),
        getString(R.string.chat_settings_clear_message), ChatSettingsCloseListener(this))
      // Each tap starts the service again; nothing here blocks a second tap.
      R.id.txtBackupNow -> startService(Intent(this, BackupIntentService::class.java))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_chat_settings)
    DefaultToolbar(this).apply {
      setTitle(getString(R.string.chat_settings_title))
      showBackButton(true)
    }
    findViewById<View>(R.id.txtClearHistory).setOnClickListener(this)
    findViewById<View>(R.id.txtBackupNow).setOnClickListener(this)
    showLastBackup()
  }

  override fun onPause() {
    super.onPause()
    // Must pair with the registration in onResume; unregistering a receiver that was never
    // registered throws.
    unregisterReceiver(backupServiceReceiver)
  }

  override fun onResume() {
    super.onResume()
    registerReceiver(backupServiceReceiver, IntentFilter(BackupIntentService.ACTION))
  }

  fun onClearHistoryResult(activity: ChatSettingsActivity, it: Result<Nothing?>) {
    // Hides the dialog that clearHistory showed, then reports the outcome.
    activity.hideProgressDialog()
    if (it.success) activity.showSuccessDialog(message = activity.getString(R.string.chat_settings_cleared))
    else activity.showErrorDialog(message = it.errorMessage)
  }

  fun clearHistory() {
    showProgressDialog()
    // The observer holds this activity; the lifecycle owner stops delivery once the activity is
    // destroyed.
    conversationsViewModel.clearChatHistory().observe(this, ChatSettingsActivityObserver(this))
  }

  /** The backup's state, as BackupIntentService tells it: in progress, done, or failed. */
  fun onBackupState(inProgress: Boolean, error: String?, success: Boolean) {
    findViewById<View>(R.id.progressBackup).visibility = if (inProgress) View.VISIBLE else View.GONE
    // An error wins over success: a broadcast carrying both shows only the error dialog, and the
    // last-backup line stays as it was.
    when {
      error != null -> showErrorDialog(message = error)
      success -> {
        showLastBackup()
        showSuccessDialog(message = getString(R.string.chat_settings_backup_done))
      }
    }
  }

  private fun showLastBackup() {
    val backup = File(Helper.getBackupFilePath(BackupHelper.MESSAGES_FILE))
    // The date uses the locale's default date-and-time format; if the file is missing, the screen
    // says it was never backed up.
    findViewById<TextView>(R.id.txtLastBackup).text = if (backup.exists())
      getString(R.string.chat_settings_last_backup, DateFormat.getDateTimeInstance().format(Date(backup.lastModified())))
    else getString(R.string.chat_settings_never_backed_up)
  }
}
