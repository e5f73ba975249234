/*
 * Shared Groupie item base for media rows, holding the mutable UI message that each subclass
 * binds.
 */
package com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items

import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

abstract class MediaBaseItem (var message: UIBaseMessage) : Item<ViewHolder>() {

}
