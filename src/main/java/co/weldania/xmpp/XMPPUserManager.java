/*
 * Keeps the local store in step with the server's roster, presence and vCards for the signed-in
 * account. The constructor registers listeners on the connection's roster that turn incoming
 * subscription requests into stored requests and presence changes into user updates, each followed
 * by an event on the bus. The other methods return deferred Completables or Singles that do
 * nothing until subscribed, and they work on the same per-connection roster and vCard manager.
 * loadContactsFromRoster and updateUserFromVCardQuick create stored users by bare JID. pushUser
 * writes the current user's profile back into the vCard under the same field names that
 * updateUserFromVCardQuick reads.
 */
package co.weldania.xmpp;

import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;
import co.weldania.core.events.EventType;
import co.weldania.core.events.NetworkEvent;
import co.weldania.core.interfaces.ThreadType;
import co.weldania.core.session.ChatSDK;
import co.weldania.core.session.NetworkManager;
import co.weldania.core.session.StorageManager;
import co.weldania.core.types.ConnectionType;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.Date;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.packet.RosterPacket;
import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Users on the XMPP server: their vCards, the roster and presence subscriptions. Incoming
 * subscription requests are stored as received friend requests and left for the user to answer.
 */
public class XMPPUserManager {

    /**
     * The vCard phone type used both when reading and when writing the phone number, so the two
     * stay symmetric.
     */
    public static final String PhoneType = "CELL";
    /**
     * Extended vCard fields, each read and written under the same name; the flag fields hold text,
     * so on reading anything other than "true" in any case becomes false.
     */
    public static final String AvatarURLField = "X-AVATAR-URL";
    public static final String NortenixIDField = "X-NORTENIX-ID";
    public static final String PicturePrivateField = "X-PICTURE-PRIVATE";
    public static final String SearchByPhoneField = "X-SEARCH-BY-PHONE";
    public static final String SearchByEntityIdField = "X-SEARCH-BY-ENTITY-ID";

    private final XMPPConnection connection;

    /**
     * Manual subscription mode stops Smack from answering subscription requests on its own, so the
     * listener below can store them for the user to decide.
     */
    public XMPPUserManager(XMPPConnection connection) {
        this.connection = connection;
        Roster roster = Roster.getInstanceFor(connection);
        roster.setSubscriptionMode(Roster.SubscriptionMode.manual);
        // Returning null gives Smack no automatic answer, so the request stays open until
        // subscribedToUser or unsubscribedFromUser is called.
        roster.addSubscribeListener((from, presence) -> {
            User current = ChatSDK.currentUser();
            // A request that arrives with no signed-in user is neither stored nor announced.
            if (current != null) {
                // Keyed by the bare JID, so requests from different resources of one account map
                // to the same stored user.
                User user = StorageManager.shared().fetchOrCreateEntityWithEntityID(User.class,
                        from.asBareJid().toString());
                StorageManager.shared().saveRequestFrom(user);
                NetworkManager.shared().a.bus.send(new NetworkEvent(EventType.ContactsUpdated));
            }
            return null;
        });
        roster.addRosterListener(new org.jivesoftware.smack.roster.AbstractRosterListener() {
            /** A request answered (or withdrawn) changes the entry's subscription: contacts changed. */
            @Override
            public void entriesUpdated(java.util.Collection<Jid> addresses) {
                NetworkManager.shared().a.bus.send(new NetworkEvent(EventType.ContactsUpdated));
            }

            @Override
            public void presenceChanged(Presence presence) {
                // Looks the user up without creating one, so presence from a JID that is not
                // stored is ignored.
                User user = StorageManager.shared().fetchUserWithEntityID(presence.getFrom().asBareJid().toString());
                if (user != null) {
                    user.setIsOnline(presence.isAvailable());
                    // The last-online time is set and written only when the user goes unavailable.
                    if (!presence.isAvailable()) {
                        user.setLastOnline(new Date());
                        user.update();
                    }
                    NetworkManager.shared().a.bus.send(NetworkEvent.userPresenceUpdated(user));
                }
            }
        });
    }

    /**
     * Roster.getInstanceFor returns the one roster bound to this connection, so this is the same
     * roster the constructor configured.
     */
    private Roster roster() {
        return Roster.getInstanceFor(connection);
    }

    /**
     * JidCreate throws on a malformed ID; the public callers either catch this or let it fail
     * their Completable.
     */
    private static BareJid jid(String entityID) throws Exception {
        return JidCreate.bareFrom(entityID);
    }

    public boolean existsInRoster(String entityID) {
        try {
            // A malformed entity ID reads as not in the roster instead of throwing.
            return roster().contains(jid(entityID));
        } catch (Exception e) {
            return false;
        }
    }

    /** True while our subscription request to the user awaits an answer. */
    public boolean isSubscriptionPending(String entityID) {
        try {
            RosterEntry entry = roster().getEntry(jid(entityID));
            return entry != null && entry.isSubscriptionPending();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Built lazily: neither the JID is parsed nor the stanza sent until subscription, and any
     * exception from either reaches the subscriber as an error.
     */
    private Completable sendPresence(User user, Presence.Type type) {
        return Completable.fromAction(() -> {
            Presence presence = new Presence(type);
            presence.setTo(jid(user.getEntityID()));
            connection.sendStanza(presence);
        });
    }

    /** Asks to see the user's presence. */
    public Completable subscribeToUser(User user) {
        return sendPresence(user, Presence.Type.subscribe);
    }

    /** Lets the user see ours. */
    public Completable subscribedToUser(User user) {
        return sendPresence(user, Presence.Type.subscribed);
    }

    /** Stops the user seeing ours, or refuses their request. */
    public Completable unsubscribedFromUser(User user) {
        return sendPresence(user, Presence.Type.unsubscribed);
    }

    /** Refuses the user's request and withdraws our own to them. */
    public Completable removePendingSubscription(User user) {
        // andThen sends the unsubscribe only after the unsubscribed stanza has gone out without
        // error.
        return unsubscribedFromUser(user).andThen(sendPresence(user, Presence.Type.unsubscribe));
    }

    public Completable removeUserFromRoster(User user) {
        return Completable.fromAction(() -> {
            RosterEntry entry = roster().getEntry(jid(user.getEntityID()));
            // A user with no roster entry is a no-op and completes normally.
            if (entry != null) {
                roster().removeEntry(entry);
            }
        });
    }

    /**
     * Links every roster entry to the current user: a friend where we see their presence, a
     * contact otherwise.
     */
    public Completable loadContactsFromRoster() {
        return Completable.fromAction(() -> {
            User current = ChatSDK.currentUser();
            Roster roster = roster();
            // reloadAndWait blocks until the server's roster arrives, so this action must run off
            // the main thread.
            if (!roster.isLoaded()) {
                roster.reloadAndWait();
            }
            for (RosterEntry entry : roster.getEntries()) {
                User user = StorageManager.shared().fetchOrCreateEntityWithEntityID(User.class,
                        entry.getJid().toString());
                // The vCard is fetched only for users with no name yet; an exception from that
                // fetch fails the whole Completable and skips the remaining entries.
                if (user.getName() == null) {
                    updateUserFromVCardQuick(entry.getJid());
                }
                RosterPacket.ItemType type = entry.getType();
                // Types both and to mean we receive their presence; from or none gives a plain
                // contact.
                boolean friend = type == RosterPacket.ItemType.both || type == RosterPacket.ItemType.to;
                current.addContact(user, friend ? ConnectionType.Friend : ConnectionType.Contact);
            }
            // Sent once after the loop, not once for each entry.
            NetworkManager.shared().a.bus.send(new NetworkEvent(EventType.ContactsUpdated));
        });
    }

    /** The 1-to-1 thread of the current user with the user, made if there is none. */
    public Thread createThreadForUser(User user) {
        // blockingGet blocks the calling thread until the thread handler's Single finishes, and
        // rethrows its error.
        return ChatSDK.thread().createThread(user.getName(), Collections.singletonList(user),
                ThreadType.Private1to1).blockingGet();
    }

    public Single<User> updateUserFromVCard(Jid jid) {
        // Deferred form of updateUserFromVCardQuick; the vCard request runs only when the Single
        // is subscribed.
        return Single.fromCallable(() -> updateUserFromVCardQuick(jid));
    }

    /** Loads the user's vCard into the stored user, made if there is none, and returns it. */
    public User updateUserFromVCardQuick(Jid jid) throws Exception {
        User user = StorageManager.shared().fetchOrCreateEntityWithEntityID(User.class,
                jid.asBareJid().toString());
        VCard vCard = VCardManager.getInstanceFor(connection).loadVCard(jid.asEntityBareJidIfPossible());
        // The nickname wins over the formatted name: with no nickname and FN "Ann", the stored
        // name becomes Ann. A field missing from the vCard leaves the stored value as it was.
        String name = vCard.getNickName() != null ? vCard.getNickName() : vCard.getField("FN");
        if (name != null) {
            user.setName(name);
        }
        if (vCard.getEmailHome() != null) {
            user.setEmail(vCard.getEmailHome());
        }
        if (vCard.getPhoneHome(PhoneType) != null) {
            user.setPhoneNumber(vCard.getPhoneHome(PhoneType));
        }
        if (vCard.getField(AvatarURLField) != null) {
            user.setAvatarURL(vCard.getField(AvatarURLField));
        }
        if (vCard.getField(NortenixIDField) != null) {
            user.setNortenixID(vCard.getField(NortenixIDField));
        }
        if (vCard.getField(PicturePrivateField) != null) {
            user.setPicturePrivate(Boolean.parseBoolean(vCard.getField(PicturePrivateField)));
        }
        if (vCard.getField(SearchByPhoneField) != null) {
            user.setSearchByPhoneAllowed(Boolean.parseBoolean(vCard.getField(SearchByPhoneField)));
        }
        if (vCard.getField(SearchByEntityIdField) != null) {
            user.setSearchByEntityIdAllowed(Boolean.parseBoolean(vCard.getField(SearchByEntityIdField)));
        }
        // The user is written and the meta event sent even when the vCard held none of these
        // fields.
        user.update();
        NetworkManager.shared().a.bus.send(NetworkEvent.userMetaUpdated(user));
        return user;
    }

    /** Saves the current user's profile as our vCard. */
    public Completable pushUser() {
        return Completable.fromAction(() -> {
            User user = ChatSDK.currentUser();
            VCardManager manager = VCardManager.getInstanceFor(connection);
            // Our current vCard is loaded first, so fields this method does not touch are saved
            // back unchanged.
            VCard vCard = manager.loadVCard();
            if (user.getName() != null) {
                vCard.setNickName(user.getName());
                // The name is written to both NICKNAME and FN, either of which
                // updateUserFromVCardQuick can read back.
                vCard.setField("FN", user.getName());
            }
            if (user.getEmail() != null) {
                vCard.setEmailHome(user.getEmail());
            }
            if (user.getPhoneNumber() != null) {
                vCard.setPhoneHome(PhoneType, user.getPhoneNumber());
            }
            setField(vCard, AvatarURLField, user.getAvatarURL());
            setField(vCard, NortenixIDField, user.getNortenixID());
            setField(vCard, PicturePrivateField, user.isPicturePrivate());
            setField(vCard, SearchByPhoneField, user.getSearchByPhoneAllowed());
            setField(vCard, SearchByEntityIdField, user.getSearchByEntityIdAllowed());
            manager.saveVCard(vCard);
        });
    }

    /**
     * A null value leaves whatever the loaded vCard already holds in that field.
     */
    private static void setField(VCard vCard, String field, String value) {
        if (value != null) {
            vCard.setField(field, value);
        }
    }
}
