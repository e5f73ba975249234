/*
 * Holds a start and a count with an optional contact list, which defaults to null.
 */
package com.nortenix.app.kotlin.chat.contact.sync.model

data class ContactSyncResponse(
        var start: Int,
        var count: Int,
        var contactList: List<PhoneContactDetails>? = null)
