/*
 * Carries the synced contacts as a single non-null string.
 */
package com.nortenix.app.kotlin.chat.contact.sync.model

data class PhoneContactUpdatesResponse(
        var syncedContacts: String)
