/*
 * Dialog choice listener whose onChecked body is native, loaded from the dilates library when the
 * companion initializes.
 */
package com.nortenix.app.kotlin.settings.chat

import android.app.Dialog
import com.nortenix.common.dialog.BaseDialog

class ChatSettingsChoiceListener : BaseDialog.DialogChoiceListener<Dialog> {

  companion object {

    init {
      System.loadLibrary("dilates")
    }
  }

  external override fun onChecked(
    value: Dialog,
    checkedItem: String
  )
}
