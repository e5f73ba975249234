package com.nortenix.app.kotlin.chat.conversation

import androidx.lifecycle.Observer
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.common.model.Result

/**
 * Also captures a string fixed at creation, passed with every later result.
 */
public class CreateGroupNameObserver(
    @JvmField val `f$0`: CreateGroupActivity,
    @JvmField val `f$1`: String) : Observer<Any?> {


    /** The group named f$1 is made, or failed. */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(resource: Any?) {
        (resource as? Result<UIConversation>)?.let { `f$0`.onGroupCreated(it, `f$1`) }
    }
}
