/*
 * Closes a ChatBotInfoActivity when its error dialog's positive action fires; the negative action
 * does nothing.
 */
package com.nortenix.app.kotlin.chat.bot.extension

import com.nortenix.common.dialog.BaseDialog

class ChatBotInfoActivityDialogCloseListener(
    @JvmField val activity: ChatBotInfoActivity
) : BaseDialog.DialogCloseListener<Any> {
    override fun onNegativeAction(value: Any?) {}

    override fun onPositiveAction(value: Any?) {
        activity.finish()
    }
}
