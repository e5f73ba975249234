/*
 * Manages MUC Light group rooms over the connection owned by XMPPManager and mirrors each joined
 * room into a local PrivateGroup Thread. loadMUCLightRooms pages through the service's disco items
 * and joins the rooms it finds. joinRoomWithJID and joinRoom hand each room to
 * ThreadForRoomSubscribe. threadForRoomID builds or revives the Thread, adds the occupants that
 * getRoomOccupants resolves and copies the room's name, image, admins and subject through
 * updateThreadMeta. The other methods wrap single server operations (affiliation changes, config,
 * create, leave, destroy, archive paging) as Rx Singles or Completables, and most of them run on
 * the shared single-thread scheduler. Subscriptions made inside the class are collected in
 * disposables, and dispose() cancels them.
 */
package co.weldania.xmpp.experimental.muc.light;

import co.weldania.core.dao.BlockedContact;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;
import co.weldania.core.events.NetworkEvent;
import co.weldania.core.interfaces.ThreadType;
import co.weldania.core.session.ChatSDK;
import co.weldania.core.session.NetworkManager;
import co.weldania.core.session.StorageManager;
import co.weldania.core.types.ConnectionType;
import co.weldania.core.utils.DisposableList;
import co.weldania.core.utils.DisposableListenerList;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.utils.NortenixSharedPreferences;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager;
import org.jivesoftware.smackx.disco.packet.DiscoverItems;
import org.jivesoftware.smackx.forward.packet.Forwarded;
import org.jivesoftware.smackx.mam.MamManager;
import org.jivesoftware.smackx.muclight.MUCLightAffiliation;
import org.jivesoftware.smackx.muclight.MultiUserChatLight;
import org.jivesoftware.smackx.muclight.MultiUserChatLightManager;
import org.jivesoftware.smackx.rsm.packet.RSMSet;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

import timber.log.Timber;

public class XMPPMUCLightManager{

    private static final String TAG = XMPPMUCLightManager.class.getSimpleName();

    /**
     * Held weakly; each method reaches the connection and userManager through get() at the moment
     * it runs.
     */
    private WeakReference<XMPPManager> manager;
    /**
     * Smack's MUC Light manager for the connection returned at construction. Every room handle
     * here comes from it, except in createMUCLight, which fetches the manager again.
     */
    public MultiUserChatLightManager chatManager;

    /**
     * Collects subscriptions made inside this class: the observers' onSubscribe calls and the
     * joins started by loadMUCLightRooms. It is package-private so the observers in this package
     * can add to it.
     */
    DisposableList disposables = new DisposableList();

    /**
     * Cleared together with disposables in dispose().
     */
    private DisposableListenerList disposableListeners = new DisposableListenerList();
    /**
     * Maps a room JID string to a per-room map from user entity ID to that user's JID string.
     * lookupMapForRoom creates the per-room maps lazily and updateMUCLightThread keeps them in
     * step with affiliation changes.
     */
    private HashMap<String, HashMap<String, String>> userLookup = new HashMap<>();


    /**
     * chatManager is bound to whatever connection the manager holds at this moment.
     */
    public XMPPMUCLightManager(XMPPManager manager) {

        this.manager = new WeakReference<>(manager);

        // Creating Chat Manager
        chatManager = MultiUserChatLightManager.getInstanceFor(manager.getConnection());

    }

    /**
     * Sends one disco#items get to the MUC Light service with the given RSM set and blocks until
     * nextResultOrThrow returns the reply or throws on an error reply or timeout. Any failure is
     * printed and returned as null. loadMUCLightRooms reads null on the first page as failed
     * discovery and null on a later page as the end of paging.
     */
    private DiscoverItems getPaginatedDiscoverItems(RSMSet rsmSet) {
        DiscoverItems discoItems = new DiscoverItems();
        try {
            discoItems.setType(IQ.Type.get);
            discoItems.setTo(JidCreate.from("muclight.chat.example"));
            // A null node asks for the service entity's own item list, which loadMUCLightRooms
            // treats as the room list.
            discoItems.setNode(null);
            discoItems.addExtension(rsmSet);

            // The collector is registered before sending, so a fast reply is not missed.
            StanzaCollector stanzaCollector = manager.get().getConnection().createStanzaCollectorAndSend(discoItems);

            discoItems = (DiscoverItems) stanzaCollector.nextResultOrThrow();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return discoItems;
    }

    /**
     * Unpaged discovery through ServiceDiscoveryManager. On failure the error is printed and the
     * empty DiscoverItems built first is returned, so callers get an empty item list rather than
     * null.
     */
    public DiscoverItems discoverMUCLightItems() {
        // Return nodes
        DiscoverItems discoItems = new DiscoverItems();
        try {
            ServiceDiscoveryManager discoManager = ServiceDiscoveryManager.getInstanceFor(manager.get().getConnection());
            discoItems = discoManager.discoverItems(JidCreate.from("muclight.chat.example"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return discoItems;
    }

    /**
     * Looks up a stored user for each affiliate JID by its full string form. Whatever storage
     * returns is added, so the list has one entry per affiliate, in HashMap order.
     */
    private List<User> getUserFromAffiliates(final HashMap<Jid, MUCLightAffiliation> affiliates) {
        final List<User> users = new ArrayList<>();
        for (Jid jid : affiliates.keySet()) {
            User u = StorageManager.shared().fetchUserWithEntityID(jid.toString());
            users.add(u);
        }
        return users;
    }

    /**
     * Cancels the subscriptions in both lists, including joins still running from
     * loadMUCLightRooms and the inner joins behind joinRoomWithJID and createMUCLight.
     */
    public void dispose() {
        disposables.dispose();
        disposableListeners.dispose();
    }

    /**
     * Thread entity IDs are room JIDs (threadForRoomID sets them that way), so the ID parses
     * straight into a room handle. An ID that is not a valid bare JID is logged and gives null.
     */
    public MultiUserChatLight chatForThreadID (String threadID) {
        try {
            return chatManager.getMultiUserChatLight(JidCreate.entityBareFrom(threadID));
        } catch (XmppStringprepException e) {
            ChatSDK.logError(e);
        }
        return null;
    }

    /**
     * The thread is passed to the returned Single through JoinRoomWithJIDObserver, whose
     * subscription is tracked in disposables.
     */
    public Single<Thread> joinRoomWithJID (final String roomJID) {

        // The inner joinRoom also subscribes on the single scheduler, so it is queued behind this
        // block on the same thread instead of running inside it.
        return Single.<Thread>create( emitter -> {
            try {
                // Get Chat Instance
                MultiUserChatLight chat = chatManager.getMultiUserChatLight(JidCreate.entityBareFrom(roomJID));

                // Join the room and pass the thread on
                joinRoom(chat).subscribe(new JoinRoomWithJIDObserver(this, emitter));
            } catch (Exception exception) {
                // Reached for a malformed room JID or a synchronous failure while subscribing. The
                // error goes to the caller directly, bypassing the observer.
                exception.printStackTrace();
                emitter.onError(exception);
            }
        }).subscribeOn(Schedulers.single());
    }

    public Single<Thread> joinRoom (final MultiUserChatLight chat) {

        // ThreadForRoomSubscribe receives this manager, the room and the emitter, and is left to
        // signal the emitter with the thread or an error.
        return Single.<Thread>create( emitter -> {
            try {
                // Creating thread for this chat, and listening to the room
                new ThreadForRoomSubscribe(this, chat).subscribe(emitter);
            } catch (Exception exception) {
                exception.printStackTrace();
                emitter.onError(exception);
            }
        }).subscribeOn(Schedulers.single());
    }

    /**
     * Creates and stores an empty map the first time a room is seen, so callers always get a map
     * they can write into and later reads see those writes. updateMUCLightThread holds the
     * userLookup lock around its calls.
     */
    private HashMap<String, String> lookupMapForRoom(MultiUserChatLight chat) {
        HashMap<String, String> map = userLookup.get(chat.getRoom().toString());
        if (map == null) {
            map = new HashMap<>();
            userLookup.put(chat.getRoom().toString(), map);
        }
        return map;
    }

    /**
     * Returns the JID string recorded for that user in this room, or null if updateMUCLightThread
     * never added it. As a side effect, an empty map is stored for a room not seen before.
     */
    public String userJID(MultiUserChatLight chat, Jid jid) {
        HashMap<String, String> map = lookupMapForRoom(chat);
        return map.get(jid.toString());
    }

    /**
     * Finds the current user's PrivateGroup thread whose entity ID is the room JID, or creates
     * one, then adds new occupants, refreshes metadata and saves it. It runs synchronously and may
     * make server round trips for affiliations, vCards and room info.
     */
    public Thread threadForRoomID (MultiUserChatLight mucReference) {

        Timber.v("Thread For Room %s", mucReference.getRoom().toString());

        final MultiUserChatLight muc = mucReference;

        // Add to the database
        Thread thread = StorageManager.shared().fetchThreadWithEntityID(muc.getRoom().toString(), ChatSDK.currentUser().getEntityID(), ThreadType.PrivateGroup);
        // Recorded before creation so that only a brand-new thread triggers the threadAdded event
        // below.
        boolean thread_exists = thread != null;

        if (!thread_exists) {
            // The entity is inserted first; the fields set next are written by the updateEntity
            // call further down.
            thread = DaoCore.getEntityForClass(Thread.class);
            DaoCore.createEntity(thread);

            thread.setEntityID(muc.getRoom().toString());
            thread.setCreatorEntityId(ChatSDK.currentUser().getEntityID());
            thread.setCreationDate(new Date());
            thread.setType(ThreadType.PrivateGroup);
            // The conversation list shows only threads marked not deleted.
            thread.setDeleted(false);
            // Set only when the thread is created, so an existing or revived thread keeps its
            // earlier threadPullAfter value.
            thread.setMetaValue("threadPullAfter", String.valueOf(NortenixSharedPreferences.getFirstLoginTime()));

        } else if (thread.isDeleted()) {
            thread.setDeleted(false);
        }

        // If fetching affiliations or resolving occupants throws, the error is printed and the
        // thread is still saved with its current users.
        try {
            HashMap<Jid, MUCLightAffiliation> affiliates = muc.getAffiliations();
            List<User> occupants = getRoomOccupants(thread, affiliates);

            // Add occupants
            thread.addUsers(occupants);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The null that updateThreadMeta returns on failure is ignored; the thread is saved with
        // whatever metadata was set before the failure.
        updateThreadMeta(thread, muc);
        // Persists both the new fields and the added users in one update.
        DaoCore.updateEntity(thread);
        if (!thread_exists) {
            // Sent only for a newly created thread, not for a revived or existing one.
            NetworkManager.shared().a.bus.send(NetworkEvent.threadAdded(thread));
        }

        return thread;
    }

    /**
     * Returns only the affiliates not already in the thread. Each is resolved in order: the
     * current user, a stored friend, the user behind a stored blocked contact, and last a vCard
     * fetched from the server, which also adds them to the current user's contacts. An affiliate
     * whose vCard fetch fails is left out. Example: thread users {me, alice} and affiliates {me,
     * alice, bob} give ids {me, alice}; both are skipped and the result is [bob] if any step finds
     * him.
     */
    public List<User> getRoomOccupants (Thread thread, HashMap<Jid, MUCLightAffiliation> affiliates) {
        /* Occupants */

        Set<Jid> occupantJIDs = affiliates.keySet();
        Timber.v("Occupants For Room %s", occupantJIDs.toString());
        // Entity IDs already in the thread; a matching affiliate is skipped so addUsers is not
        // handed duplicates.
        HashSet<String> ids = new HashSet<>();
        for (User u : thread.getUsers()) {
            ids.add(u.getEntityID());
        }

        // Collecting the occupants that are not yet in the thread
        List<User> occupants = new ArrayList<>();
        for (Jid jid : occupantJIDs) {
            // The bare form drops any resource, so user@host/phone and user@host resolve to the
            // same stored user.
            String entityID = jid.asBareJid().toString();
            if (ids.contains(entityID)) {
                continue;
            }


            User user = null;
            if (ChatSDK.currentUser().getEntityID().equals(entityID)) {
                user = ChatSDK.currentUser();
            }
            if (user == null) {
                try {
                    // A failed lookup is logged and treated as not found, so the search falls
                    // through to the next source.
                    user = StorageManager.shared().getContactByTypeAndEntityId2(ConnectionType.Friend, entityID);
                } catch (Exception e) {
                    Timber.v("Exception occurred while searching for user %s in friends list", entityID);
                    e.printStackTrace();
                }
            }

            // check if the user is blocked
            if (user == null) {
                try {
                    // A blocked user still counts as an occupant here and is added with their
                    // stored User record.
                    BlockedContact blockedContact = StorageManager.shared().getBlockedContact(entityID);
                    if (blockedContact != null) {
                        user = blockedContact.getUser();
                    }
                } catch (Exception e) {
                    Timber.v("Exception occurred while searching for user %s in blocked list", entityID);
                    e.printStackTrace();
                }
            }
            try {
                if (user != null) {
                    // This is a known user
                    occupants.add(user);
                }
                else {
                    // we will be adding this user to the thread only if we can
                    // fetch the user's vcard from the server
                    User userObj = manager.get().userManager.updateUserFromVCardQuick(jid.asBareJid());
                    // A user found only through the server is recorded as a Contact of the current
                    // user and saved before being added.
                    ChatSDK.currentUser().addContact(userObj, ConnectionType.Contact);
                    userObj.update();

                    occupants.add(userObj);
                }
            } catch (Exception e) {
                // Only this affiliate is skipped; the loop goes on with the rest.
                Timber.v("Exception occurred while fetching vcard for user %s from server", entityID);
                e.printStackTrace();
            }
        }

        return occupants;
    }

    /**
     * Copies the room name, the imageurl and adminlist custom configs and the subject from the
     * server's room info into the thread. Each value is written only when it is missing or differs
     * from the stored one, and the member flag is set. Any exception returns null and leaves in
     * place the fields already written.
     */
    private Thread updateThreadMeta(Thread thread, MultiUserChatLight muc) {
        if(thread != null) {
            try {
                String roomName = muc.getFullInfo().getConfiguration().getRoomName();
                String imageURL = muc.getFullInfo().getConfiguration().getCustomConfigs().get("imageurl");
                String adminsJIDs = muc.getFullInfo().getConfiguration().getCustomConfigs().get("adminlist");
                String roomSubject = muc.getFullInfo().getConfiguration().getSubject();

                if(thread.getName() == null || !thread.getName().equals(roomName)) {
                    thread.setName(roomName);
                }
                if(thread.getImageUrl() == null || !thread.getImageUrl().equals(imageURL)) {
                    thread.setImageUrl(imageURL);
                }
                if(thread.metaValueForKey("admins") == null || !thread.metaValueForKey("admins").getValue().equals(adminsJIDs)) {
                    thread.setMetaValue("admins", adminsJIDs);
                }
                // Objects.equals lets a null subject on either side compare without throwing.
                if(thread.metaValueForKey("subject") == null || !Objects.equals(thread.metaValueForKey("subject").getValue(), roomSubject)) {
                    thread.setMetaValue("subject", roomSubject);
                }
                // member is raised from missing or "false" to "true"; any other stored value is
                // left as it is.
                if(thread.metaValueForKey("member") == null || (thread.metaValueForKey("member")
                        .getValue().equals("false"))){
                    thread.setMetaValue("member", "true");
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return thread;
    }


    /**
     * Keeps only entries with exactly the given affiliation; for example {a: owner, b: member}
     * filtered by owner gives {a: owner}. Because equals is called on the argument, a null map
     * value simply does not match.
     */
    private HashMap<Jid, MUCLightAffiliation> getAffiliateByType(HashMap<Jid, MUCLightAffiliation> map, MUCLightAffiliation type) {
        HashMap<Jid, MUCLightAffiliation> aff = new HashMap<>();
        for (Jid jid : map.keySet()) {
            if (type.equals(map.get(jid))) {
                aff.put(jid, map.get(jid));
            }
        }
        return aff;
    }

    /**
     * Emits the room's affiliation map as the server reports it. Errors, including a malformed
     * JID, are printed and passed to the subscriber.
     */
    public Single<HashMap<Jid, MUCLightAffiliation>> loadMUCLightMembers(final String roomJID) {
        return Single.<HashMap<Jid, MUCLightAffiliation>>create( emitter -> {
            try {
                final MultiUserChatLight chat = chatManager.getMultiUserChatLight(JidCreate.entityBareFrom(roomJID));

                // Get Affiliates
                final HashMap<Jid, MUCLightAffiliation> affiliates = chat.getAffiliations();

                emitter.onSuccess(affiliates);
            } catch (Exception exception) {
                exception.printStackTrace();
                emitter.onError(exception);
            }
        }).subscribeOn(Schedulers.single());
    }

    public Completable changeAffiliation (final String roomJID, final String memberJID, MUCLightAffiliation type) {
        return Completable.create( emitter -> {
            // This lookup sits outside the try, but an exception here still reaches the subscriber
            // because Completable.create reports anything its body throws.
            final MultiUserChatLight chat = chatManager.getMultiUserChatLight(JidCreate.entityBareFrom(roomJID));
            try {
                final HashMap<Jid, MUCLightAffiliation> affiliates = new HashMap<>();
                // A single-entry change, so other members' affiliations are left untouched.
                affiliates.put(JidCreate.bareFrom(memberJID), type);
                chat.changeAffiliations(affiliates);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.single());
    }

    /**
     * Sends every account as member in one changeAffiliations request. Repeated account strings
     * collapse into one map entry, and an invalid JID aborts the whole request before anything is
     * sent.
     */
    public Completable addToMUCLight(final String roomJID, final List<String> accounts) {
        return Completable.create( emitter -> {
            try {
                // Get Chat Instance
                MultiUserChatLight chat = chatManager.getMultiUserChatLight(JidCreate.entityBareFrom(roomJID));

                // Create HashMap for accounts
                final HashMap<Jid, MUCLightAffiliation> affiliates = new HashMap<>();
                for (String account : accounts) {
                    affiliates.put(JidCreate.bareFrom(account), MUCLightAffiliation.member);
                }

                chat.changeAffiliations(affiliates);

                emitter.onComplete();
            } catch (Exception e) {
                // Handle Failure
                ChatSDK.logError(e);
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.single());

    }

    /**
     * Same shape as addToMUCLight, but with affiliation none, which removes all the listed
     * accounts in one request.
     */
    public Completable removeFromMUCLight(final String roomJID, final List<String> accounts) {
        return Completable.create( emitter -> {
            try {
                // Get Chat Instance
                MultiUserChatLight chat = chatManager.getMultiUserChatLight(JidCreate.entityBareFrom(roomJID));

                // Create HashMap for accounts
                final HashMap<Jid, MUCLightAffiliation> affiliates = new HashMap<>();
                for (String account : accounts) {
                    affiliates.put(JidCreate.bareFrom(account), MUCLightAffiliation.none);
                }

                chat.changeAffiliations(affiliates);

                emitter.onComplete();
            } catch (Exception e) {
                // Handle Failure
                ChatSDK.logError(e);
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.single());

    }

    /**
     * Discovers all rooms page by page and joins each one, on the io scheduler because the paging
     * calls block.
     */
    public Completable loadMUCLightRooms() {
        return Completable.create( emitter -> {
            // Fails before any request is sent while the connection is not authenticated; the
            // connection is cast to a TCP connection for this check.
            if (!((XMPPTCPConnection) manager.get().getConnection()).isAuthenticated()) {
                emitter.onError(new Exception("Connection is not authenticated"));
                return;
            }
            // Requests pages of at most 10 items; a null reply on this first page is reported as
            // failed discovery.
            DiscoverItems discoverItems = getPaginatedDiscoverItems(new RSMSet(10));
            if (discoverItems != null) {
                try {
                    List<DiscoverItems.Item> itemList = new ArrayList<>(discoverItems.getItems());
                    // Only a reply that carries an RSM set can be paged further; without one, the
                    // first page is taken as the whole list.
                    boolean nextPageExists = discoverItems.hasExtension("http://jabber.org/protocol/rsm");
                    if (nextPageExists) {
                        RSMSet rsmSet = (RSMSet) discoverItems.getExtension("http://jabber.org/protocol/rsm");
                        // The RSM count is the server's total, so paging continues after the last
                        // item of each page until that many are collected. Example: a count of 25
                        // fetches pages of 10, 10 and 5, with itemList growing to 10, 20 and 25. A
                        // null or empty page ends the loop early.
                        while (rsmSet.getCount() > itemList.size()) {
                            discoverItems = getPaginatedDiscoverItems(new RSMSet(rsmSet.getLast(), RSMSet.PageDirection.after));
                            if (discoverItems != null && discoverItems.getItems() != null && !discoverItems.getItems().isEmpty()) {
                                rsmSet = (RSMSet) discoverItems.getExtension("http://jabber.org/protocol/rsm");
                                itemList.addAll(discoverItems.getItems());
                            } else {
                                break;
                            }
                        }

                    }

                    for (DiscoverItems.Item item : itemList){
                        String roomId = item.getEntityID().toString();
                        // Only items on the MUC Light service domain are joined.
                        if (roomId.contains("muclight.chat.example")) {
                            // Each join runs on its own subscription kept in disposables, with no
                            // handler for its result.
                            disposables.add(joinRoomWithJID(roomId).subscribe());
                        }
                    }
                    // Signalled once the joins have been started, not when they finish.
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            } else {
                emitter.onError(new Exception("Room discovery failed"));
            }
        }).subscribeOn(Schedulers.io());
    }
    /**
     * Unpaged variant. Discovery runs immediately on the calling thread, before anyone subscribes.
     * The returned Completable subscribes to a join for every discovered item and completes when
     * all of them have finished, or fails on the first error.
     */
    public Completable loadMUCLightRoomss() {
        DiscoverItems discoverItems = discoverMUCLightItems();
        return Completable.fromObservable(Observable.fromIterable(discoverItems.getItems())
                .flatMap(new Function<DiscoverItems.Item, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(DiscoverItems.Item item) throws Exception {
                        return joinRoomWithJID(item.getEntityID().toString()).toObservable();
                    }
                })).subscribeOn(Schedulers.io());
    }

    /**
     * Reads the room's archive, starting with the most recent page of 10 and then paging
     * backwards. Failures are printed and the Completable still completes, so subscribers never
     * see an error.
     */
    public Completable loadArchivedMessages(final String roomJID) {
        return Completable.create( emitter -> {
            try {
                MamManager mamManager = MamManager.getInstanceFor(manager.get().getConnection());
                MamManager.MamQueryResult queryResult = mamManager.mostRecentPage(JidCreate.from(roomJID), 10);

                // Page back through the archive, at most 10 more pages
                int pageCount = 0;
                // Stops when the archive reports it is complete or after 10 further pages, so at
                // most 11 requests of 10 messages are made.
                while (!queryResult.mamFin.isComplete() && pageCount < 10) {
                    queryResult = mamManager.pagePrevious(queryResult, 10);
                    pageCount++;
                }

                if (queryResult.forwardedMessages.size() > 0) {
                    queryResult.mamFin.getRSMSet().getFirst();
                }
                if (queryResult.forwardedMessages.size() > 0) {
                    List<Forwarded> forwardedMessages = queryResult.forwardedMessages;
                    forwardedMessages.get(forwardedMessages.size() - 1).getForwardedStanza();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.single());
    }

    /**
     * Removes the current user from the room in one affiliation change. If the user is an owner
     * and another affiliate exists, that affiliate is made owner in the same request.
     */
    public Completable leaveMUCLight(final String roomJID) {
        return  Completable.create( emitter -> {
            try {
                Timber.tag(TAG).d("Leave thread for: %s", roomJID);

                MultiUserChatLight chat = chatManager.getMultiUserChatLight(JidCreate.from(roomJID).asEntityBareJidIfPossible());
                HashMap<Jid, MUCLightAffiliation> affiliations = chat.getAffiliations();

                boolean isOwner = false;
                Jid newOwner = null;
                // The comparison below uses strings, so the stored entity ID matches the server's
                // JID whatever JID type each was parsed as.
                Jid currentJID = JidCreate.from(ChatSDK.currentUser().getEntityID());

                // newOwner ends as the last other JID in HashMap iteration order, whatever its
                // affiliation. Example: {me: owner, a: member, b: none} sets isOwner and picks a
                // or b. With {me: owner} alone, newOwner stays null and only me: none is sent.
                for (Jid jid : affiliations.keySet()) {
                    if (jid.toString().equals(currentJID.toString()) && affiliations.get(jid) == MUCLightAffiliation.owner) {
                        isOwner = true;
                    } else {
                        newOwner = jid;
                    }
                }

                // Change affiliation back to none
                HashMap<Jid, MUCLightAffiliation> newAffiliations = new HashMap<>();
                newAffiliations.put(currentJID, MUCLightAffiliation.none);
                if (isOwner && newOwner != null) {
                    newAffiliations.put(newOwner, MUCLightAffiliation.owner);
                }

                // Both changes go in a single request, so the current user's removal and the other
                // user's promotion are sent together.
                chat.changeAffiliations(newAffiliations);

                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.single());

    }

    /**
     * Destroys the room on the server, on a fresh thread rather than the shared single one. The
     * local Thread is not changed here.
     */
    public Completable destroyMUCLight(final String roomJID) {
        return Completable.create( emitter -> {
            try {
                final MultiUserChatLight chat = chatManager.getMultiUserChatLight(JidCreate.entityBareFrom(roomJID));

                chat.destroy();
                emitter.onComplete();

            } catch (Exception e) {
                // Handle Failure
                ChatSDK.logError(e);
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.newThread());

    }

    /**
     * Applies the name and custom configs first, then the subject, as two separate requests. If
     * the subject change fails, the configs stay applied and the subscriber gets the error.
     */
    public Completable setRoomConfig(final String roomJID, final String roomName, final String roomSubject, final HashMap<String, String> configs) {
        return Completable.create( emitter -> {
            MultiUserChatLight chat = chatManager.getMultiUserChatLight(JidCreate.entityBareFrom(roomJID));
            try {
                if (chat == null) {
                    emitter.onError(new Exception());
                } else {
                    // Setting the configuration
                    chat.setRoomConfigs(roomName, configs);

                    // Changing the subject
                    chat.changeSubject(roomSubject);

                    emitter.onComplete();
                }
            } catch (Exception ex) {
                // Handle Failure
                ChatSDK.logError(ex);
                emitter.onError(ex);
            }
        }).subscribeOn(Schedulers.single());
    }

    /**
     * Emits only the custom config map, which holds keys such as imageurl and adminlist as read in
     * updateThreadMeta, but not the name or subject. There is no try block; exceptions reach the
     * subscriber through Single.create.
     */
    public Single<HashMap<String, String>> getRoomConfig(final String roomJID) {
        return Single.<HashMap<String, String>>create( emitter -> {
            MultiUserChatLight chat = chatManager.getMultiUserChatLight(JidCreate.entityBareFrom(roomJID));

            final HashMap<String, String> roomConfigs = chat.getFullInfo().getConfiguration().getCustomConfigs();

            emitter.onSuccess(roomConfigs);
        }).subscribeOn(Schedulers.single());
    }

    /**
     * Creates the room with the given users as recipients, applies its subject and configuration,
     * then joins it to build the local Thread. Both success and failure reach the caller through
     * CreateMUCLightObserver.
     */
    public Single<Thread> createMUCLight(List<User> users, String roomName, String roomSubject, HashMap<String, String> configs) {
        return Single.<Thread>create( emitter -> {
            try {
                // Creating the list of recipients
                ArrayList<Jid> recipients = new ArrayList<Jid>();
                for (User user : users) {
                    // Each user's entity ID is used as the recipient JID as it stands.
                    recipients.add(JidCreate.from(user.getEntityID()));
                }

                // Get the MUC Light manager
                MultiUserChatLightManager multiUserChatManager = MultiUserChatLightManager.getInstanceFor((XMPPTCPConnection) manager.get().getConnection());

                // Generating a random chat_room_id and joining domain
                String uniqueRoomID = UUID.randomUUID().toString();
                // A random UUID as the local part gives a new room JID on the service domain on
                // every call.
                String JIDString = uniqueRoomID + "@muclight.chat.example";
                final EntityBareJid chatJID = JidCreate.from(JIDString).asEntityBareJidIfPossible();
                final MultiUserChatLight chat = multiUserChatManager.getMultiUserChatLight(chatJID);

                // Creating the room
                chat.create(roomName, recipients);

                // Add subject and details
                chat.changeSubject(roomSubject);
                // The room name is passed again with the configs, so it is sent both at creation
                // and here.
                chat.setRoomConfigs(roomName, configs);

                // Creating thread for this chat
                joinRoomWithJID(chat.getRoom().toString()).subscribe(new CreateMUCLightObserver(this, emitter));
            } catch (Exception e) {
                // Catches failures before the join, such as a bad JID or a failed create, subject
                // or config request. Failures of the join itself arrive through
                // CreateMUCLightObserver.
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.single());
    }

    /**
     * Adds newOccupants as members and removes oldOccupants in one affiliation request, and
     * mirrors the change in the room's userLookup map. A user in both lists ends as none and
     * absent from the map, because the removal loop runs second and overwrites the same key.
     * Example: new [a, b] and old [b] send {a: member, b: none}.
     */
    public Completable updateMUCLightThread(final String roomJID, final List<User> newOccupants, final List<User> oldOccupants) {
        // Update Thread
        return Completable.create( emitter -> {
            MultiUserChatLight chat = chatManager.getMultiUserChatLight(JidCreate.entityBareFrom(roomJID));
            // Checked before the try, so this case fails with its own message.
            if (chat == null) {
                emitter.onError(new Exception("No chat available"));
                return;
            }

            try {
                final HashMap<Jid, MUCLightAffiliation> affiliates = new HashMap<>();

                // Adding new users (none when the list is null, as for a renamed group)
                if (newOccupants != null) for (User user : newOccupants) {
                    affiliates.put(JidCreate.bareFrom(user.getEntityID()), MUCLightAffiliation.member);
                    // Each user's entity ID is mapped to itself, which is what userJID later
                    // returns for that user.
                    synchronized (userLookup) { lookupMapForRoom(chat).put(user.getEntityID(), user.getEntityID()); }
                }

                // Removing old users
                if (oldOccupants != null) for (User user : oldOccupants) {
                    affiliates.put(JidCreate.bareFrom(user.getEntityID()), MUCLightAffiliation.none);
                    synchronized (userLookup) { lookupMapForRoom(chat).remove(user.getEntityID()); }
                }

                // Sent even when both lists are null, in which case the map is empty.
                chat.changeAffiliations(affiliates);
                emitter.onComplete();

            } catch (Exception exception) {
                emitter.onError(exception);
            }
        }) .subscribeOn(Schedulers.io());
    }
}
