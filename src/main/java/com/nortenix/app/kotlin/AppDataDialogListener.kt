package com.nortenix.app.kotlin

import com.nortenix.app.common.AppData
import com.nortenix.common.dialog.BaseDialog

// Dialog listener created by validateAppVersion.
class AppDataDialogListener(
    @JvmField val activity: SplashActivity,
    @JvmField val receivedData: AppData,
    @JvmField val appData: AppData
) : BaseDialog.DialogCloseListener<Any?> {
    /**
     * Both received and stored app data are held, so either action can use them.
     */
    override external fun onNegativeAction(value: Any?)

    override external fun onPositiveAction(value: Any?)
}
