/*
 * Hands a dialog's negative and positive actions to native code from the "dilates" library, which
 * every new instance loads.
 */
package com.nortenix.app.kotlin.chat.message

import com.nortenix.common.dialog.BaseDialog

class AttachmentViewActivityPagerCloseListener(val activity: AttachmentViewActivity) : BaseDialog.DialogCloseListener<Any> {

    external override fun onNegativeAction(value: Any?)

    external override fun onPositiveAction(value: Any?)

    init { System.loadLibrary("dilates") }
}
