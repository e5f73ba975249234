/*
 * Reads the current user's stored contact links to list, check and delete contacts. contacts()
 * feeds exists(), and deleteContact removes links directly from the store.
 */
package co.weldania.xmpp.handlers;

import co.weldania.core.dao.ContactLink;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;
import co.weldania.core.handlers.ContactHandler;
import co.weldania.core.session.ChatSDK;
import co.weldania.core.types.ConnectionType;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's contacts, as stored contact links.
 */
public class XMPPContactHandler implements ContactHandler {

    @Override
    public List<User> contacts() {
        // With no signed-in user the list is empty.
        List<User> users = new ArrayList<>();
        User current = ChatSDK.currentUser();
        if (current != null) {
            for (ContactLink link : current.getContactLinks()) {
                // Only Contact and Friend links count, and a link whose user can no longer be
                // loaded is skipped.
                if ((link.getConnectionType() == ConnectionType.Contact || link.getConnectionType() == ConnectionType.Friend)
                        && link.getUser() != null) {
                    users.add(link.getUser());
                }
            }
        }
        return users;
    }

    @Override
    public boolean exists(User user) {
        for (User contact : contacts()) {
            // Matches by entity ID; a contact whose entity ID is null never matches.
            if (contact.getEntityID() != null && contact.getEntityID().equals(user.getEntityID())) {
                return true;
            }
        }
        return false;
    }

    /** Removes the stored link of that type at once; the Completable returned is already complete. */
    @Override
    public Completable deleteContact(User user, ConnectionType type) {
        User current = ChatSDK.currentUser();
        for (ContactLink link : current.getContactLinks()) {
            // Matches by database id rather than entity ID, and only links of the given type, so a
            // Friend link stays when a Contact link is deleted; a user with no id deletes nothing.
            if (user.getId() != null && user.getId().equals(link.getUserId()) && link.getConnectionType() == type) {
                DaoCore.deleteEntity(link);
            }
        }
        // Clears the cached link list so the next getContactLinks reads the store again.
        current.resetContactLinks();
        return Completable.complete();
    }
}
