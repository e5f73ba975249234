/*
 * Confirmation dialog for deleting chat messages, offering delete-for-me, delete-for-everyone and
 * cancel. The constructor checks every message once and decides whether delete-for-everyone is
 * shown; show then wires each button to the caller's callbacks and opens the dialog.
 */
package com.nortenix.app.kotlin.chat.message

import lookup.StringLookup
import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.common.dialog.BaseDialog

class DeleteMessageDialog(
    context: Context,
    messages: List<UIBaseMessage>,
    @LayoutRes layoutRes: Int = R.layout.layout_delete_message_dialog
) : BaseDialog(context, layoutRes) {
    /**
     * Starts true and can only be turned off; an empty message list keeps it true.
     */
    private var deleteForEveryoneAllowed = true
    /**
     * Taken when the dialog is built, so message age is measured at that moment, not when a button
     * is pressed.
     */
    private val currentTime: Long = System.currentTimeMillis()

    init {
        // Deleting for everyone stays allowed only if every message is the user's own, not deleted,
        // not pending or failed, recent enough and in a thread where a conversation is possible
        for (message in messages) {
            // A message from someone else falls straight through to the line that disallows
            // delete-for-everyone.
            if (message.dbMessage.sender.isMe) {
                val type: Int? = message.dbMessage.type
                // Value for MessageType.Deleted
                val deletedLookup = StringLookup.get(33)
                val deletedType = if (deletedLookup >= 0) {
                    if (deletedLookup != 0) 16 else -109
                } else {
                    225
                }
                if (type != deletedType) {
                    val status: Int? = message.dbMessage.status
                    // Value for MessageSendStatus.Retry
                    val retryLookup = StringLookup.get(34)
                    val retryStatus = if (retryLookup >= 0) {
                        if (retryLookup != 0) 6 else 180
                    } else {
                        322
                    }
                    if (status != retryStatus) {
                        // Value for MessageSendStatus.Failed
                        val failedLookup = StringLookup.get(35)
                        val failedStatus = if (failedLookup >= 0) {
                            if (failedLookup != 0) 1797415120 else 2084019872
                        } else {
                            5
                        }
                        if (status != failedStatus) {
                            // 1 is MessageSendStatus.Sending
                            if (status != 1 &&
                                currentTime - message.dbMessage.createdDate.time <= MAX_DELETE_FOR_ALL_INTERVAL
                            ) {
                                // The thread comes from the first message in the list, so every
                                // message is judged by that one thread.
                                val thread = messages.firstOrNull()?.dbMessage?.thread
                                if (ChatHelper.isConversationPossible(thread)) {
                                    // Skips the reset below, so a message that passes every check
                                    // leaves the flag unchanged.
                                    continue
                                }
                            }
                        }
                    }
                }
            }
            // Reached by any message that fails a check; one such message hides the button for the
            // whole selection.
            deleteForEveryoneAllowed = false
        }
    }

    /**
     * Delete for me, delete for everyone (offered only when every message allows it) or cancel;
     * the dialog closes on each.
     */
    fun show(onDeleteConfirm: (deleteForEveryone: Boolean) -> Unit, onDeleteCancel: () -> Unit) {
        dialog.findViewById<View>(R.id.btnDeleteForMe).setOnClickListener(DeleteMessageDialogClickListener1(onDeleteConfirm, this))
        dialog.findViewById<View>(R.id.btnDeleteForEveryone).apply {
            visibility = if (deleteForEveryoneAllowed) View.VISIBLE else View.GONE
            setOnClickListener(DeleteMessageDialogClickListener2(onDeleteConfirm, this@DeleteMessageDialog))
        }
        dialog.findViewById<View>(R.id.btnDeleteCancel).setOnClickListener(DeleteMessageDialogClickListener3(onDeleteCancel, this))
        // This is the no-argument show, not this method, since this one needs two arguments.
        show()
    }

    companion object {
        /**
         * In milliseconds, 3,600,000 is one hour: a message sent 59 minutes before the dialog was
         * built passes, and one sent 61 minutes before does not.
         */
        const val MAX_DELETE_FOR_ALL_INTERVAL = 3600000
    }
}
