/*
 * Extension functions on ChatActivity manage a group chat's membership: they sync the member list
 * with the server, leave the group, and reload the conversation and toolbar. Each function
 * subscribes to a view model LiveData through reObserve and acts inside the observer callback.
 * Leaving is a chain: sendGroupChatLeftMessage posts the left notice, and only on success calls
 * leaveGroupChat, which disables the chat controls. A member sync passes any change to
 * updateGroupThreadMembers, which then calls updateChatAndToolbar so chatConversation holds the
 * new user list. These functions expect chatConversation with its entityID, or threadId, to be set
 * already; the !! operators throw if they are null.
 */
package com.nortenix.app.kotlin.chat.message.extension

import com.nortenix.common.reObserve
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.common.R
import com.nortenix.common.enums.AlertType
import timber.log.Timber

fun ChatActivity.getGroupChatMembersUpdate() {
    val connManager: ConnectivityManager = this@getGroupChatMembersUpdate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo: NetworkInfo? = connManager.activeNetworkInfo

    // When the device is offline the sync is skipped silently, with no alert.
    if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
        reObserve(conversationsViewModel.getGroupOccupants(chatConversation!!.entityID!!),
            this, androidx.lifecycle.Observer {
                it!!.let {
                    if (it.success && it.data != null) {

                        // The diff relies on UIUser equality. For example, server occupants [A, B,
                        // C] against local users [A, B, D] give added [C] here and removed [D] on
                        // the next line.
                        var addedUsers: List<UIUser>? = it.data!!.minus(chatConversation!!.users!!)

                        var removedUsers: List<UIUser>? = chatConversation!!.users!!.minus(it.data!!)

                        if (addedUsers != null && !addedUsers!!.isEmpty()) {
                            Timber.tag(ChatActivity.TAG).d("New Members: %s", addedUsers.toString())
                        }

                        if (removedUsers != null && !removedUsers!!.isEmpty()) {
                            Timber.tag(ChatActivity.TAG).d("Removed Members: %s", removedUsers.toString())
                        }

                        // Added and removed users go to the server together in one update if
                        // either list has entries.
                        if ((addedUsers != null && !addedUsers!!.isEmpty()) || (removedUsers != null && !removedUsers!!.isEmpty())) {
                            updateGroupThreadMembers(chatConversation!!.entityID!!, addedUsers, removedUsers)
                        } else {
                            Timber.tag(ChatActivity.TAG).d("No change in group chat members")
                        }
                    } else if (it.success && it.data == null) {
                        this@getGroupChatMembersUpdate.hideChatControls { // Chat disabled
                            this@getGroupChatMembersUpdate.showChatDisabledMessage()
                        }
                    }
                }
            })
    }
}


fun ChatActivity.leaveGroupChat() {
    reObserve(conversationsViewModel.leaveThread(chatConversation!!), this, androidx.lifecycle.Observer {
        // This dismisses the blocking dialog that sendGroupChatLeftMessage opened, whether the
        // leave succeeded or failed.
        this@leaveGroupChat.hideProgressDialog()

        it!!.let {
            if (it.success) {
                this@leaveGroupChat.hideChatControls { // Chat disabled
                    this@leaveGroupChat.showChatDisabledMessage()
                }
            } else {
                // On failure errorMessage must be non-null, or the !! throws.
                this@leaveGroupChat.showAlertMessageDialog(AlertType.Error, "Sorry", it.errorMessage!!, null)
            }
        }
    })
}

fun ChatActivity.sendGroupChatLeftMessage() {
    Timber.tag(ChatActivity.TAG).d("sendGroupChatLeftMessage()")
    val connManager: ConnectivityManager = this@sendGroupChatLeftMessage.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo: NetworkInfo? = connManager.activeNetworkInfo

    if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
        reObserve(conversationsViewModel.sendUserLeftMessage(resources, chatConversation!!.entityID!!),
            this, androidx.lifecycle.Observer {
                it!!.let {
                    if (it.success) {
                        // The leave runs only after the left message is accepted, and the dialog
                        // stays up until leaveGroupChat's callback runs.
                        this@sendGroupChatLeftMessage.showBlockingProgressDialog()

                        leaveGroupChat()
                    } else {
                        this@sendGroupChatLeftMessage.showAlertMessageDialog(
                            AlertType.Error,
                            "Sorry",
                            "Server connection issue",
                            null
                        )
                    }
                }
            })
    } else {
        // Being offline gives the same alert as a failed server call.
        this@sendGroupChatLeftMessage.showAlertMessageDialog(AlertType.Error, "Sorry", "Server connection issue", null)
    }
}

fun ChatActivity.updateChatAndToolbar() {
    // This activity's observers are removed from the thread LiveData before it subscribes again.
    chatMessagesViewModel.getThreadByTypeAndId(ThreadType.PrivateGroup, threadId!!).removeObservers(this)

    reObserve(
        chatMessagesViewModel.getThreadByTypeAndId(ThreadType.PrivateGroup, threadId!!),
        this,
        androidx.lifecycle.Observer {
            it!!.let {
                if (it.success) {
                    // Replacing chatConversation means the next member diff compares against the
                    // refreshed users.
                    this@updateChatAndToolbar.chatConversation = it.data as UIConversation?
                    this@updateChatAndToolbar.setupChatToolbar(true)
                }
            }
        })
}

/**
 * Sends the member diff to the server for the current conversation's entityID. On success it
 * reloads the conversation and toolbar; either way the result is only logged.
 */
fun ChatActivity.updateGroupThreadMembers(
    roomJid: String, addedUsers: List<UIUser>?,
    removedUsers: List<UIUser>?
) {
    reObserve(conversationsViewModel.updateGroupThread(chatConversation!!.entityID!!, addedUsers, removedUsers),
        this, androidx.lifecycle.Observer {
            it!!.let {
                if (it.success) {
                    this@updateGroupThreadMembers.updateChatAndToolbar()

                    Timber.tag(ChatActivity.TAG).d(it.data!!)
                } else {
                    Timber.tag(ChatActivity.TAG).d(it.errorMessage!!)
                }
            }
        })
}
