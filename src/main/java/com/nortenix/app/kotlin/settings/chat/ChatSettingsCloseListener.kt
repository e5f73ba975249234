package com.nortenix.app.kotlin.settings.chat

import com.nortenix.common.dialog.BaseDialog

/**
 * Holds the settings activity so dialog actions can act on it. Both actions are native.
 */
class ChatSettingsCloseListener(private val activity: ChatSettingsActivity) :
    BaseDialog.DialogCloseListener<Any?> {

  companion object {

    init {
      System.loadLibrary("dilates")
    }
  }

  external override fun onNegativeAction(value: Any?)

  external override fun onPositiveAction(value: Any?)
}
