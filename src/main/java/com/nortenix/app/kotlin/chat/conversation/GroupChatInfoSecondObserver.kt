/*
 * Forwards each picture-save result to onGroupImageSaved; the cast throws on a null or non-Result
 * value.
 */
package com.nortenix.app.kotlin.chat.conversation

import androidx.lifecycle.Observer

class GroupChatInfoSecondObserver(@JvmField val activity: GroupChatInfoActivity) : Observer<Any?> {

    override fun onChanged(resource: Any?) = GroupChatInfoActivity.onGroupImageSaved(activity, resource as com.nortenix.common.model.Result<*>)
}
