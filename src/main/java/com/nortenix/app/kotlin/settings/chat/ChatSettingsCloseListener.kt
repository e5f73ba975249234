package com.nortenix.app.kotlin.settings.chat

import com.nortenix.common.dialog.BaseDialog

/**
 * Holds the settings activity so dialog actions can act on it: the confirmed clear-history.
 */
class ChatSettingsCloseListener(private val activity: ChatSettingsActivity) :
    BaseDialog.DialogCloseListener<Any?> {

  override fun onNegativeAction(value: Any?) = Unit

  override fun onPositiveAction(value: Any?) = activity.clearHistory()
}
