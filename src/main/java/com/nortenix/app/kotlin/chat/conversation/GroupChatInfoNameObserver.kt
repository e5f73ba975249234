/*
 * Forwards each rename result, with the name it was built with, to onGroupRenamed; the cast throws
 * on a null or non-Result value.
 */
package com.nortenix.app.kotlin.chat.conversation

import androidx.lifecycle.Observer

class GroupChatInfoNameObserver(
    @JvmField val activity: GroupChatInfoActivity,
    @JvmField val name: String) : Observer<Any?> {

    override fun onChanged(resource: Any?) = GroupChatInfoActivity.onGroupRenamed(activity, name, resource as com.nortenix.common.model.Result<*>)
}
