/*
 * Turns a stored chat Message into a contact-share model by parsing the message's textString as a
 * JSON list of UIUser with Gson. It precomputes a summary text in the same format the contact
 * items build.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.contact

import co.weldania.core.dao.Message

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage

open class UIContactMessage(val cMessage: Message) : UIBaseMessage(cMessage) {
    var sharedContacts: List<UIUser>?=null
    var text: String? =null


    companion object {
        fun convert(message: Message): UIContactMessage {
            return UIContactMessage(message)
        }
        fun deserializeJson(json: String): List<UIUser>? {
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic List<UIUser> type at runtime, so
            // Gson builds UIUser elements instead of generic maps.
            val type = object : TypeToken<List<UIUser>>() {}.type
            return gson.fromJson(json, type)
        }
        fun serializeList(contactList: List<UIUser>): String? {
            val gson = Gson()
            val type = object : TypeToken<List<UIUser>>() {}.type
            return gson.toJson(contactList, type)
        }
    }


    /**
     * This runs after the property initializers above it, so its values are not reset to null.
     */
    init {

        sharedContacts = deserializeJson(cMessage.textString)

        text = if (sharedContacts?.size == 1) {
            sharedContacts?.first()?.name
        }  else {
            // Three contacts give "first name and 2 other contacts".
            sharedContacts?.first()?.name +" and " + (sharedContacts!!.size - 1) + " other contacts"
        }
    }
}
