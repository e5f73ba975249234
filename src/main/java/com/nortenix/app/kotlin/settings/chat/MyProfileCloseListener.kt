/*
 * Dialog close listener whose two actions are native, loaded from the dilates library when the
 * companion initializes.
 */
package com.nortenix.app.kotlin.settings.chat

import com.nortenix.common.dialog.BaseDialog

class MyProfileCloseListener : BaseDialog.DialogCloseListener<Any?> {

  external override fun onNegativeAction(value: Any?)

  external override fun onPositiveAction(value: Any?)

  companion object {

    init {
      System.loadLibrary("dilates")
    }
  }
}
