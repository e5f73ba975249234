/*
 * Extension functions on GroupChatInfoActivity for muting, unmuting and leaving the group chat it
 * shows. Mute and unmute go through groupChatViewModel.muteAction with codes 1 and 2. On success
 * they show a toast, relabel the mute button and set uiConversation.isMuted. Leaving runs in a
 * fixed order: a connectivity check, a confirmation dialog, a user-left message, and then
 * leaveThread, which finishes the activity.
 */
package com.nortenix.app.kotlin.chat.conversation.extension

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Button
import android.widget.Toast
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.model.Mutable
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.conversation.GroupChatInfoActivity
import com.nortenix.app.kotlin.chat.conversation.dialog.ConversationMuteDialog
import com.nortenix.app.kotlin.chat.conversation.fragment.ConversationsFragment
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.reObserve
import com.nortenix.common.utils.ConfirmationDialog
import timber.log.Timber

fun GroupChatInfoActivity.unMuteConversations(conversations: List<UIConversation>) {
    // 2 = unmute action
    this.groupChatViewModel.muteAction(conversations, null, 2).reObserve(this, { result ->
        if (result!!.success) {
            Toast.makeText(this, "Chat has been un-muted", Toast.LENGTH_LONG).show()
            // The button label and the isMuted flag are updated together, so the screen's mute
            // state matches the model after a successful unmute.
            this.findViewById<Button>(R.id.btnMuteNotification).text = "Mute Notifications"
            this.uiConversation.isMuted = false
        }
    })
}

fun GroupChatInfoActivity.showMuteDialog() {
    ConversationMuteDialog(this).show(object : BaseDialog.DialogCloseListener<Mutable> {
        override fun onPositiveAction(value: Mutable?) {
            // Only the activity's own uiConversation is muted, wrapped in a one-element list to
            // match muteConversations.
            this@showMuteDialog.muteConversations(listOf(this@showMuteDialog.uiConversation), value!!)
            Timber.tag(ConversationsFragment.TAG).d("Mutable: %s", value.toString())
        }

        override fun onNegativeAction(value: Mutable?) {
            Timber.tag(ConversationsFragment.TAG).d("Dialog dismissed")
        }
    })
}

fun GroupChatInfoActivity.muteConversations(conversations: List<UIConversation>, mutable: Mutable) {
    // 1 = mute action
    this.groupChatViewModel.muteAction(conversations, mutable, 1).reObserve(this, { result ->
        if (result!!.success) {
            Toast.makeText(this, "Chat has been muted", Toast.LENGTH_LONG).show()
            this.findViewById<Button>(R.id.btnMuteNotification).text = "Unmute Notifications"
            this.uiConversation.isMuted = true
        }
    })
}

fun GroupChatInfoActivity.showLeaveDialog() {
    // A network check gates the confirmation dialog. With no active network, or one that is
    // neither connected nor connecting, the user gets an error alert and nothing is sent.
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = cm.activeNetworkInfo
    if (activeNetwork != null && (activeNetwork.isConnectedOrConnecting)) {
        ConfirmationDialog(this)
                .setTitle("Alert!")
                .setMessage("Are you sure you want to leave the selected group chats")
                .show(object : BaseDialog.DialogCloseListener<Any> {
                    override fun onPositiveAction(value: Any?) {
                        this@showLeaveDialog.sendThreadLeaveMessage(this@showLeaveDialog.uiConversation)
                    }

                    override fun onNegativeAction(value: Any?) {
                        Timber.tag(ConversationsFragment.TAG).d("Dialog dismissed")
                    }
                })
    } else {
        this.showAlertMessageDialog(AlertType.Error, "Sorry", "Server connection issue", null)
    }
}

fun GroupChatInfoActivity.leaveConversation(conversation: UIConversation) {

    this.groupChatViewModel.leaveThread(conversation).reObserve(this, { result ->
        this.hideProgressDialog()
        if (result!!.success) {
            this.leftGroupChat = true
            this.finish()
        } else {
            // On failure the activity stays open and the error message is only logged.
            Timber.tag(GroupChatInfoActivity.TAG).d("Unable to leave group chat, reason %s:", result.errorMessage)
        }
    })
}

fun GroupChatInfoActivity.sendThreadLeaveMessage(conversation: UIConversation) {
    Timber.tag(ConversationsFragment.TAG).d("sendThreadLeaveMessage()")
    // The user-left message must succeed before leaveConversation is called. A failed send shows
    // an alert instead, and the user stays in the chat.
    this.groupChatViewModel.sendUserLeftMessage(this.resources, conversation.entityID!!).reObserve(this) { result ->
        if (result!!.success) {
            // The blocking progress dialog covers the leaveThread call and is dismissed in
            // leaveConversation's observer.
            this.showBlockingProgressDialog()
            this.leaveConversation(conversation)
        } else {
            this.showAlertMessageDialog(AlertType.Error, "Sorry", "Server connection issue", null)
        }
    }
}
