package com.nortenix.app.payment.profile.views.load

import com.nortenix.common.dialog.BaseDialog

/** The failed transfer's error dialog: either action leaves the amount step as it is. */
class LoadMoneyActivityDialogCloseListener(val activity: LoadMoneyActivity):
  BaseDialog.DialogCloseListener<Any?> {
  override fun onNegativeAction(value: Any?) {
    activity.hideProgressDialog()
  }

  override fun onPositiveAction(value: Any?) {
    activity.hideProgressDialog()
  }
}
