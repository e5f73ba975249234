/*
 * Wraps a Message as a picture message that also carries coordinates, read once at construction
 * from the message's "latitude" and "longitude" values.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.location

import co.weldania.core.dao.Message

import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.UIPictureMessage

data class UILocationMessage(var lMessage: Message) :
        UIPictureMessage(lMessage) {
  /**
   * Stays 0.0 when the message has no "latitude" value; longitude below follows the same rule.
   */
  var latitude: Double? = 0.0
  var longitude: Double? = 0.0
  companion object{
    /**
     * Only calls the constructor, so the coordinates are parsed here too.
     */
    fun convert(message: Message): UILocationMessage {
      return UILocationMessage(
              message)
    }
  }

  init{
    if (pMessage.valueForKey("latitude")!=null)
        // Parses through the value's string form: 12.5 and "12.5" both give 12.5, and non-numeric
        // text throws NumberFormatException.
        latitude= pMessage.valueForKey("latitude").toString().toDouble()
    if (pMessage.valueForKey("longitude")!=null)
        longitude= pMessage.valueForKey("longitude").toString().toDouble()

    }

}
