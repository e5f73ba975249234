package com.nortenix.app.kotlin.home

import android.content.Intent
import com.nortenix.common.dialog.BaseDialog

/**
 * Keeps the intent given at construction. Later dialog actions see that same intent even if the
 * activity receives another one.
 */
class OnCreateDialogCloseListener(@JvmField val activity: HomeActivity, @JvmField val intent: Intent) : BaseDialog.DialogCloseListener<Any?> {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    override external fun onPositiveAction(value: Any?)

    override external fun onNegativeAction(value: Any?)
}
