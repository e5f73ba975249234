/*
 * Passes each Result it observes to onGroupCreated, together with the group name fixed at
 * construction. Non-Result values are dropped, and because the type argument is erased, the data's
 * type is not checked.
 */
package com.nortenix.app.kotlin.chat.conversation

import androidx.lifecycle.Observer
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.common.model.Result

public class CreateGroupNameObserver(
    @JvmField val activity: CreateGroupActivity,
    @JvmField val name: String) : Observer<Any?> {


    /** The group named [name] is made, or failed. */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(resource: Any?) {
        (resource as? Result<UIConversation>)?.let { activity.onGroupCreated(it, name) }
    }
}
