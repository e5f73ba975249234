package com.nortenix.app.kotlin.chat.conversation

import androidx.lifecycle.Observer
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.NorteNixContactItem
import com.nortenix.common.model.Result

/**
 * Holds a strong activity reference for as long as it stays registered.
 */
class CreateGroupActivityObserver(@JvmField val activity: CreateGroupActivity) : Observer<Any?> {


    /** The contacts are listed: the picked ones are named on the screen. */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(resource: Any?) {
        (resource as? Result<List<NorteNixContactItem>>)?.data?.let { items -> activity.showMembers(items.map { it.uiUser }) }
    }
}
