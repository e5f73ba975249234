/*
 * Left-side chat row for a deleted message: it keeps all of TextItemLeft's binding and only swaps
 * in the left deleted-message layout.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.deleted

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.TextItemLeft

class DeletedItemLeft(deletedMessage: UIDeletedMessage): TextItemLeft(deletedMessage){

    private val TAG = DeletedItemLeft::class.java.simpleName

    override fun getLayout(): Int {
        return R.layout.widget_deleted_msg_left
    }

}
