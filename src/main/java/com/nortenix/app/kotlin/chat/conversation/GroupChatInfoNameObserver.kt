package com.nortenix.app.kotlin.chat.conversation

import androidx.lifecycle.Observer

/**
 * Also captures a string fixed at creation, passed with every later result.
 */
class GroupChatInfoNameObserver(
    @JvmField val `f$0`: GroupChatInfoActivity,
    @JvmField val `f$1`: String) : Observer<Any?> {

    override fun onChanged(resource: Any?) = GroupChatInfoActivity.`_lambda$bAT9iGTyvu4o2Mm3L4_1RzUn3ds`(`f$0`, `f$1`, resource as com.nortenix.common.model.Result<*>)
}
