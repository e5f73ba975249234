/*
 * Handles contacts through the XMPP roster. Each change first checks that the user is not the
 * current user, then runs the userManager's subscription Completable. A follow-up
 * CompletableSource then updates the stored contact requests and/or posts a network event on the
 * bus. The follow-up runs only after the XMPP step completes, so an XMPP error skips both the
 * storage update and the event. The two existence checks ask the userManager directly and block
 * the caller.
 */
package com.nortenix.app.kotlin.chat.chatsdk.extension

import co.weldania.core.dao.User
import co.weldania.core.events.NetworkEvent
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.NetworkManager
import co.weldania.core.session.StorageManager
import co.weldania.core.types.ConnectionType
import co.weldania.xmpp.XMPPManager
import co.weldania.xmpp.handlers.XMPPContactHandler
import io.reactivex.Completable
import io.reactivex.CompletableSource
import timber.log.Timber

class MyXMPPContactHandler : XMPPContactHandler(), MyContactHandler {

    override fun isRequestPending(entityId: String): Boolean {
        return XMPPManager.shared().userManager.isSubscriptionPending(entityId)
    }

    override fun existsInRoster(entityId: String): Boolean {
        return XMPPManager.shared().userManager.existsInRoster(entityId)
    }

    override fun acceptContactRequest(user: User, type: ConnectionType): Completable {
        // Answers the request with a subscribed stanza and then subscribes back, so the
        // subscription runs both ways before the stored request is accepted.
        return if (!user.isMe) {
            XMPPManager
                .shared()
                .userManager
                .subscribedToUser(user)
                .andThen(XMPPManager.shared().userManager.subscribeToUser(user))
                .andThen(CompletableSource { observer ->
                    Timber.tag("XMPPManager").d("Sent subscribed stanza to: %s", user.entityID)
                    // Marks the request between this user and the current user as accepted, then
                    // tells listeners the contact was added.
                    StorageManager.shared().acceptRequest(user.entityID, ChatSDK.currentUser().entityID)
                    NetworkManager.shared().a.bus.send(NetworkEvent.contactAdded(user))
                    // Without onComplete the returned Completable never finishes, and subscribers
                    // wait forever.
                    observer.onComplete()
                })
        } else {
            // The error is not thrown here; it reaches the subscriber when subscribed.
            Completable.error(RuntimeException("You cannot add yourself as friend"))
        }
    }

    override fun sendContactRequest(user: User, type: ConnectionType): Completable {
        return if (!user.isMe) {
            // The outgoing request is saved and contactAdded is posted as soon as the subscribe
            // stanza goes out, before the other side has accepted.
            XMPPManager.shared().userManager.subscribeToUser(user)
                .andThen(CompletableSource { observer ->
                    StorageManager.shared().saveRequestTo(user)
                    NetworkManager.shared().a.bus.send(NetworkEvent.contactAdded(user))
                    observer.onComplete()
                })
        } else {
            Completable.error(RuntimeException("You cannot add yourself as friend"))
        }
    }


    override fun deleteContact(user: User, type: ConnectionType): Completable {

        super.deleteContact(user, type)

        // Only the Contact type for another user triggers roster removal and a contactDeleted
        // event; any other case completes at once.
        return if (type === ConnectionType.Contact && (!user.isMe)) {
            XMPPManager
                .shared()
                .userManager
                .removeUserFromRoster(user)
                .andThen(
                    CompletableSource { observer ->
                        NetworkManager.shared().a.bus.send(NetworkEvent.contactDeleted(user))
                        observer.onComplete()
                    })
        } else {
            Completable.complete()
        }


    }

    override fun rejectContactRequest(user: User, type: ConnectionType): Completable {
        return if (!user.isMe) {
            // This log line is written when the method is called, even if the Completable is never
            // subscribed.
            Timber.tag("XMPPManager").d("Removing entry from roster: %s", user.entityID)
            // Remove the user and any pending request
            XMPPManager.shared().userManager.removePendingSubscription(user)
                .andThen(CompletableSource { observer ->
                    StorageManager.shared()
                        .removeRequest(user.entityID, ChatSDK.currentUser().entityID)
                    // The stored request is removed first, then contactDeleted is posted.
                    NetworkManager.shared().a.bus.send(NetworkEvent.contactDeleted(user))
                    observer.onComplete()

                })
        } else {
            Completable.error(RuntimeException("You cant reject yourself as friend"))
        }
    }

    override fun removeContact(user: User, type: ConnectionType): Completable {
        return if (!user.isMe) {
            Timber.tag("XMPPManager").d("Sending unsubscribed stanza to: %s", user.entityID)
            // Sends unsubscribed first; the stored request is cleared only for the Contact type,
            // and no bus event is posted here.
            XMPPManager.shared().userManager.unsubscribedFromUser(user)
                .andThen(CompletableSource { observer ->
                    if (type === ConnectionType.Contact && (!user.isMe)) {
                        Timber.tag("XMPPManager").d("Contact request rejected notification")
                        StorageManager.shared()
                            .removeRequest(user.entityID, ChatSDK.currentUser().entityID)

                    }
                    observer.onComplete()

                })
        } else {
            // Calls on the current user fail when subscribed, so no stanza is sent.
            Completable.error(RuntimeException("You cannot remove yourself as friend"))
        }


    }

}
