/*
 * Text message model for deleted messages that swaps a blank body for a placeholder worded by who
 * sent it; convert only wraps the constructor.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.deleted

import co.weldania.core.dao.Message
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.UITextMessage

class UIDeletedMessage(message: Message): UITextMessage(message){

    init {

        // Runs after UITextMessage's initialisation, so it overrides text; a null textString
        // leaves text as the superclass set it.
        message.textString?.let {
            val htmlString : String?
            if(message.sender.isMe && it.isBlank()){
                htmlString = "You deleted this message"
            }else if(!message.sender.isMe && it.isBlank()){
                htmlString = "This message has been deleted"
            }else{
                htmlString = it
            }

            this.text = htmlString
        }
    }

    companion object{
        fun convert(message: Message): UIDeletedMessage {
            return UIDeletedMessage(message)
        }
    }
}
