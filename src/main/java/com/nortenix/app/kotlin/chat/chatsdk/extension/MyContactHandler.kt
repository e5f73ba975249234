package com.nortenix.app.kotlin.chat.chatsdk.extension

import co.weldania.core.dao.User
import co.weldania.core.handlers.ContactHandler
import co.weldania.core.types.ConnectionType
import io.reactivex.Completable

/**
 * Adds roster and pending-request checks and per-type contact actions. Each Completable does its
 * work only once it is subscribed.
 */
interface MyContactHandler : ContactHandler {

    /**
     *
     * @return true if this user is currently a listed contact for the current user
     */

    fun existsInRoster(entityId: String): Boolean
    fun isRequestPending(entityId: String): Boolean

    /**
     * Send a contact request to the user
     *
     * @param user Contact to add
     */
    fun sendContactRequest(user: User, type: ConnectionType): Completable

    fun acceptContactRequest(user: User, type: ConnectionType): Completable

    fun rejectContactRequest(user: User, type: ConnectionType): Completable
    fun removeContact(user: User, type: ConnectionType): Completable

}
