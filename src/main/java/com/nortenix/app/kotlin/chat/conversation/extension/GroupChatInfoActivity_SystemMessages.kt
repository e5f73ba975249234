/*
 * Posts system messages into a group thread after its image, membership or name changes. Each
 * function passes the activity's resources and the thread id to groupChatViewModel. It hands the
 * returned value to reObserve with this activity, and the callback only logs.
 */
package com.nortenix.app.kotlin.chat.conversation.extension

import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.conversation.GroupChatInfoActivity
import com.nortenix.common.model.Result
import com.nortenix.common.reObserve
import timber.log.Timber

// Joins the user names with ", " and drops the trailing separator
private fun concatUserNames(users: List<UIUser>): String {
    // For users "Ann" and "Bo" the fold builds "Ann, Bo, " and trimming yields "Ann, Bo". A name
    // that itself ends in a comma or space loses those characters too.
    return users.fold(StringBuilder()) { sb, user ->
        sb.append(user.name)
        sb.append(", ")
        sb
    }.trimEnd(',', ' ').toString()
}

fun GroupChatInfoActivity.sendGroupImageChangedMessage(threadEntityId: String) {
    groupChatViewModel.sendGroupImageChangedMessage(resources, threadEntityId).reObserve(this) { _ ->
        Timber.tag(GroupChatInfoActivity.TAG).d("sendGroupImageChangedMessage()")
    }
}

fun GroupChatInfoActivity.sendGroupMembersUpdatedMessage(
    threadEntityId: String,
    added: List<UIUser>?,
    removed: List<UIUser>?
) {
    // Null or empty lists send nothing. When both lists have users, two separate messages go out,
    // additions first.
    if (!added.isNullOrEmpty()) {
        val userNames = concatUserNames(added)
        groupChatViewModel.sendGroupMemberAddedMessage(resources, threadEntityId, userNames)
            .reObserve(this) { _ ->
                Timber.tag(GroupChatInfoActivity.TAG).d("Users added message sent")
            }
    }
    if (!removed.isNullOrEmpty()) {
        val userNames = concatUserNames(removed)
        groupChatViewModel.sendGroupMemberRemovedMessage(resources, threadEntityId, userNames)
            .reObserve(this) { _ ->
                Timber.tag(GroupChatInfoActivity.TAG).d("Users removed message sent")
            }
    }
}

fun GroupChatInfoActivity.sendGroupNameChangedMessage(
    threadEntityId: String,
    oldGroupName: String,
    newGroupName: String
) {
    groupChatViewModel.sendGroupNameChangedMessage(
        resources,
        threadEntityId,
        oldGroupName,
        newGroupName
    ).reObserve(this) { _ ->
        Timber.tag(GroupChatInfoActivity.TAG).d("sendGroupNameChangedMessage()")
    }
}
