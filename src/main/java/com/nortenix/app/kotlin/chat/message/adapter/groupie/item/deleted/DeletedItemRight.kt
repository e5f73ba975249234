/*
 * Right-side counterpart of the deleted-message row, binding like TextItemRight while inflating
 * the right deleted-message layout instead of the plain text one.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.deleted

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.TextItemRight

class DeletedItemRight (deletedMessage: UIDeletedMessage): TextItemRight(deletedMessage){

    private val TAG = DeletedItemRight::class.java.simpleName

    override fun getLayout(): Int {
        return R.layout.widget_deleted_msg_right
    }
}
