package com.nortenix.app.payment.profile.views.load

import com.nortenix.common.dialog.BaseDialog

class LoadMoneyActivityDialogCloseListener(val activity: LoadMoneyActivity):
  BaseDialog.DialogCloseListener<Any?> {
  external override fun onNegativeAction(value: Any?)

  external override fun onPositiveAction(value: Any?)

  companion object {
    // Both dialog actions are native; this load must precede either call.
    init {
      System.loadLibrary("dilates")
    }
  }
}
