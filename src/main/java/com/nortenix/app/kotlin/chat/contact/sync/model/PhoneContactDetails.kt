/*
 * A mutable contact record that maps to and from PhoneContact. The entity ID is built on demand
 * from userId through ChatHelper.attachDomain and is never stored.
 */
package com.nortenix.app.kotlin.chat.contact.sync.model

import co.weldania.core.dao.PhoneContact
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import java.util.Date

data class PhoneContactDetails(
        var id: Long? = null,
        var rawId: Long? = null,
        var name: String? = null,
        var phone: String? = null,
        var userId: String? = null,
        var onNortenix: Boolean? = null) {

    fun getEntityID(): String? {
        // A null or empty userId gives a null entity ID, so attachDomain is only called with a
        // non-empty value.
        if (userId.isNullOrEmpty()) return null
        return ChatHelper.attachDomain(userId!!)
    }

    fun setEntityID(entityID: String?) {
        // Stores the value as given, without removing the domain that getEntityID adds.
        userId = entityID
    }

    /**
     * The boolean field is always set to true and the date to the moment of the call. name and
     * phone are passed through unchanged.
     */
    fun getPhoneContact(): PhoneContact = PhoneContact(id, rawId, getEntityID(), name, phone, true, Date())

    companion object {
        // Only id, rawId and phone are carried over; name, userId and onNortenix stay null.
        fun convert(phoneContact: PhoneContact): PhoneContactDetails = PhoneContactDetails(
                phoneContact.id,
                phoneContact.rawId,
                null,
                phoneContact.phone.toString(),
                null, null)
    }


}
