/*
 * Confirmation-driven deleting and leaving of conversations for the conversations fragment.
 * Confirming deletion runs deleteConversations, which turns the selected items into conversations,
 * deletes them through the view model, and on success clears the selection and invalidates the
 * data source. Confirming leave runs sendThreadLeaveMessage, which checks connectivity, sends a
 * user-left message for each conversation and calls leaveConversation after each successful send.
 * A progress dialog is shown before the asynchronous work and hidden in the result callbacks.
 */
package com.nortenix.app.kotlin.chat.conversation.extension

import android.content.Context
import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.items.ConversationItem
import com.nortenix.app.kotlin.chat.conversation.fragment.ConversationsFragment
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.observeOnce
import com.nortenix.common.reObserve
import com.nortenix.common.utils.ConfirmationDialog
import android.net.ConnectivityManager
import timber.log.Timber

fun ConversationsFragment.deleteConversations(conversations: List<ConversationItem>) {
    baseActivity.showProgressDialog("Deleting...")
    // The conversion is taken once. The progress dialog is then hidden on any delete result,
    // including null or failure, and only a successful result clears the selection and invalidates
    // the data source.
    getConversationsFromItems(conversations).observeOnce(this) {
        viewModel.deleteThreads(it).reObserve(this) { result ->
            baseActivity.hideProgressDialog()
            if (result != null && result.success) {
                conversationAdapter.clearSelection()
                viewModel.invalidateDataSource()
            }
        }
    }
}

fun ConversationsFragment.leaveConversation(conversation: ConversationItem) {
    viewModel.leaveThread(conversation.conversation).reObserve(this) { result ->
        hideProgressDialog()
        // The result is asserted non-null, so a null result throws here.
        if (result!!.success) {
            conversationAdapter.clearSelection()
        } else {
            // A failure is only logged, and the selection is kept.
            Timber.tag(ConversationsFragment.TAG).d("Unable to leave group chat, reason %s:", result.errorMessage)
        }
    }

}

fun ConversationsFragment.sendThreadLeaveMessage(conversations: List<ConversationItem>) {
    // context is asserted non-null, so the fragment must be attached when this runs.
    val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = connectivityManager.activeNetworkInfo
    // With no active network, or one neither connected nor connecting, only the error alert is
    // shown and nothing is sent.
    if (networkInfo == null || !networkInfo.isConnectedOrConnecting) {
        showAlertMessageDialog(AlertType.Error, "Sorry", "Server connection issue", null)

    } else {
        showProgressDialog()
        // Each conversation gets its own send and observer, and it is left only after its own send
        // succeeds. For example, with three selected and the second send failing, the first and
        // third are still left, while the failure hides the progress dialog and shows the alert.
        for (item in conversations) {
            // Each conversation's entityID must be non-null.
            viewModel.sendUserLeftMessage(context!!.resources, item.conversation.entityID!!).reObserve(this) {
                if (it!!.success) {
                    leaveConversation(item)
                } else {
                    hideProgressDialog()
                    showAlertMessageDialog(AlertType.Error, "Sorry", "Server connection issue", null)
                }
            }
        }
    }
}

fun ConversationsFragment.showDeleteDialog(conversations: List<ConversationItem>) {
    val dialog = ConfirmationDialog(context!!)
    dialog.setTitle("Warning!")
            .setMessage("All selected chats will be deleted permanently.")
            .show(object: BaseDialog.DialogCloseListener<Any> {
                // Dismissing the dialog only logs; nothing is deleted.
                override fun onNegativeAction(value: Any?) {
                    Timber.tag(ConversationsFragment.TAG).d("Dialog dismissed")
                }

                override fun onPositiveAction(value: Any?) {
                    deleteConversations(conversations)
                }

            })
}

fun ConversationsFragment.showLeaveDialog(conversations: List<ConversationItem>) {
    val dialog = ConfirmationDialog(context!!)
    dialog.setTitle("Alert!")
            .setMessage("Are you sure you want to leave the selected group chats")
            .show(object: BaseDialog.DialogCloseListener<Any> {
                override fun onNegativeAction(value: Any?) {
                    Timber.tag(ConversationsFragment.TAG).d("Dialog dismissed")
                }

                // Leaving goes through sendThreadLeaveMessage, so the user-left message is sent
                // before leaveThread is called.
                override fun onPositiveAction(value: Any?) {
                    sendThreadLeaveMessage(conversations)
                }

            })
}
