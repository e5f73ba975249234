package com.nortenix.app.kotlin.settings.chat

import android.os.Bundle
import android.view.View
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.conversation.viewmodel.ConversationsViewModel
import com.nortenix.common.model.Result
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatSettingsActivity : BasePaymentActivity(), View.OnClickListener {

  /**
   * One receiver instance for the activity's lifetime, so the same object is available across
   * lifecycle callbacks.
   */
  private val backupServiceReceiver: BackupServiceReceiver = BackupServiceReceiver()
  /**
   * Resolved through Koin and scoped to this activity, so it survives configuration changes.
   */
  private val conversationsViewModel: ConversationsViewModel by viewModel()


  external override fun onClick(v: View?)

  external override fun onCreate(savedInstanceState: Bundle?)

  external override fun onPause()

  external override fun onResume()

  /**
   * The Result carries no payload, so only success or failure matters.
   */
  private external fun onClearHistoryResult(activity: ChatSettingsActivity, it: Result<Nothing?>)

  external fun clearHistory()

  companion object {

    init {
      System.loadLibrary("dilates")
    }
  }
}
