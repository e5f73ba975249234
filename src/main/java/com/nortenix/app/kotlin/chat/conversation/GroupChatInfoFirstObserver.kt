package com.nortenix.app.kotlin.chat.conversation

import androidx.lifecycle.Observer

/**
 * Holds a strong activity reference for as long as it stays registered.
 */
class GroupChatInfoFirstObserver(@JvmField val `f$0`: GroupChatInfoActivity) : Observer<Any?> {

    override fun onChanged(resource: Any?) = GroupChatInfoActivity.`_lambda$JxXk4ZHwpsjtQZuW2idhAq0oWxs`(`f$0`, resource as com.nortenix.common.model.Result<*>)
}
