/*
 * Dialog close listener whose positive and negative actions both do nothing and ignore the value.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.common.dialog.BaseDialog

class InitializeBioSdkEmptyDialogListener : BaseDialog.DialogCloseListener<Any> {

    override fun onPositiveAction(value: Any?) {
    }

    override fun onNegativeAction(value: Any?) {
    }
}
