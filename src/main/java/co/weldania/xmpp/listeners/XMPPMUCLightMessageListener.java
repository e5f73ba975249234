/*
 * Listens to one MUC Light room and moves its messages into local storage and onto the network
 * event bus. A message with a resource comes from an occupant: it is parsed asynchronously, and
 * each parsed result is processed by MucLightProcessMessageCallable on an io thread before a
 * messageAdded event is posted. A chat-state extension on such a message also goes to the typing
 * indicator manager. A message from the bare room JID that carries an affiliation or configuration
 * change updates the stored thread and posts a thread event. The constructor registers the
 * listener with the room, and dispose unregisters it.
 */
package co.weldania.xmpp.listeners;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.DeliveryMarkersQueue;
import co.weldania.core.dao.User;
import co.weldania.core.events.NetworkEvent;
import co.weldania.core.interfaces.ThreadType;
import co.weldania.core.session.ChatSDK;
import co.weldania.core.session.NetworkManager;
import co.weldania.core.session.StorageManager;
import co.weldania.core.utils.IsDisposable;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPMessageParser;
import co.weldania.xmpp.experimental.muc.light.XMPPMUCLightManager;
import co.weldania.xmpp.utils.NortenixSharedPreferences;

import com.nortenix.common.utils.MyTrueTimeRx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;
import org.jivesoftware.smackx.muclight.MUCLightAffiliation;
import org.jivesoftware.smackx.muclight.MultiUserChatLight;
import org.jivesoftware.smackx.muclight.element.MUCLightElements;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Part;

import timber.log.Timber;

public class XMPPMUCLightMessageListener implements MessageListener, IsDisposable {

    private static final String TAG = "XMPPMUCLightMessageListener";
    /**
     * Both references are weak, so get() can return null once the room or the manager has been
     * collected.
     */
    private WeakReference<MultiUserChatLight> chat;
    private WeakReference<XMPPMUCLightManager> parent;
    /**
     * Holds only the latest parse subscription, because each new message overwrites it, so dispose
     * cancels only that one.
     */
    private Disposable disposable;

    public XMPPMUCLightMessageListener(XMPPMUCLightManager parent, MultiUserChatLight chat) {
        this.chat = new WeakReference<>(chat);
        this.parent = new WeakReference<>(parent);
        // The listener is registered as soon as it is built and stays registered until dispose is
        // called.
        chat.addMessageListener(this);
    }

    @Override
    public void dispose() {
        // If the room has already been collected, there is nothing to unregister from.
        if (chat.get() != null) {
            chat.get().removeMessageListener(this);
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void processMessage(final Message message) {
        Timber.tag(TAG).v("processMessage()");
        // The resource part is the sender's entity ID. Messages from the bare room JID have none:
        // of those, only the room's notices of changed members and settings are taken in.
        Part part = message.getFrom().getResourceOrNull();
        // This is assigned only in the occupant branch; the room-notice branches never read it.
        String entityId;
        if (part != null) {
            entityId = part.toString();
            Timber.tag(TAG).v("Message: %s", message.toString());

            // The subscriber receives either a parsed message or a throwable, and the Disposable
            // it returns replaces the previous one.
            disposable = XMPPMessageParser.parse(message, entityId)
                    .subscribe((message1, throwable) -> {
                        // A failed parse yields a null message; the error is logged and it is dropped.
                        if (message1 != null) {
                            Timber.tag(TAG).v("Message Date: %s", message1.getDate());
                            // subscribeOn runs the callable on an io thread, and observeOn
                            // delivers the result on the main thread, where the messageAdded event
                            // is posted; any error is only logged.
                            Observable.fromCallable((Callable<Boolean>) new MucLightProcessMessageCallable(this, message1, message))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(aBoolean -> NetworkManager.shared().a.bus.send(
                                            NetworkEvent.messageAdded(message1.getThread(), message1)),
                                            throwable1 -> Timber.tag(TAG).d(throwable1));

                        } else if (throwable != null) {
                            Timber.tag(TAG).d(throwable, "Failed to parse group message");
                        }
                    });

            // This check does not wait for the parse, so typing state is handled even when the
            // parse fails.
            if (message.getExtension(ChatStateExtension.NAMESPACE) != null) {

                ChatStateExtension chatState = (ChatStateExtension) message
                        .getExtension(ChatStateExtension.NAMESPACE);

                User user = StorageManager.shared().fetchUserWithEntityID(entityId);

                XMPPManager.shared().typingIndicatorManager.handleMessage(message, user);

                Timber.tag(TAG).v("Chat State: %s", chatState.getChatState());
            }
        } else if (MUCLightElements.AffiliationsChangeExtension.from(message) != null) {
            processAffiliationChange(MUCLightElements.AffiliationsChangeExtension.from(message), message);
        } else if (MUCLightElements.ConfigurationsChangeExtension.from(message) != null) {
            processConfigurationChange(MUCLightElements.ConfigurationsChangeExtension.from(message), message);
        }

    }

    /**
     * Stores the parsed message, queues its markers and sends the received marker. A failure
     * is thrown on, so the caller gets no result.
     */
    public void storeAndSendDelivery(co.weldania.core.dao.Message message1,
            Message message) {
        // The message is saved before its markers are queued and before the received marker goes
        // out.
        message1.update();
        addDeliveryToQueue(message1);
        try {
            sendDelivery(message);
        } catch (SmackException.NotConnectedException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private void addDeliveryToQueue(final co.weldania.core.dao.Message message) {
        // Offset in milliseconds between the two queued rows.
        final long delta = 1000L;
        Long now = MyTrueTimeRx.INSTANCE.now().getTime();
        // The first constructor argument is the current time, for example 10000 here and 11000 in
        // the second row below.
        DaoCore.createEntity(
                new DeliveryMarkersQueue(now, message.getThread().getEntityID(),
                        4, message.getEntityID(),
                        1,
                        message.getThread().getType(), message.getDate().getTime(),
                        message.getType(), message.getThread().getEntityID()));
        if (NortenixSharedPreferences.getReadReceiptsEnabled()) {
            // The seen marker is queued just after the delivered one
            DaoCore.createEntity(
                    new DeliveryMarkersQueue(now + delta, message.getThread().getEntityID(),
                            7, message.getEntityID(),
                            1,
                            message.getThread().getType(), message.getDate().getTime(),
                            message.getType(), message.getThread().getEntityID()));
        }
    }

    /**
     * Works out who receives the received marker. For a non-groupchat message this is the full
     * sender JID; for a groupchat message it is the bare room JID, or nobody if we sent the
     * message ourselves.
     */
    private void sendDelivery(final Message message)
            throws SmackException.NotConnectedException, InterruptedException {
        Jid occupant = message.getFrom();
        // For example, a groupchat message from room@host/alice, read by user bob, sends the
        // marker to room@host; if the resource is bob, no marker is sent.
        if (message.getType() == Message.Type.groupchat) {
            // No receipt for our own group messages
            if (message.getFrom().getResourceOrNull().toString().equals(
                    ChatSDK.currentUser().getEntityID())) {
                occupant = null;
            } else {
                occupant = message.getFrom().asBareJid();
            }
        }
        if (occupant != null) {
            Timber.tag(TAG)
                    .d("newMarkableMessage() Sending delivery to: %s", occupant);
            // The marker carries the original stanza ID, the chosen occupant, the message's own
            // recipient and its type.
            XMPPManager.shared().xmppChatMarkersManager()
                    .markMessageAsReceived(message.getStanzaId(), occupant, message.getTo(), null,
                            message.getType());
        }
    }

    /**
     * Applies each entry of a room's affiliation change. An entry for the current user sets the
     * thread's "member" flag and posts threadMetaUpdated. An entry for anyone else adds or removes
     * that user from the stored thread and posts threadUsersChanged.
     */
    public static void processAffiliationChange(ExtensionElement extension,
            org.jivesoftware.smack.packet.Message message) {
        try {
            MUCLightElements.AffiliationsChangeExtension affiliationsChangeExtension = (MUCLightElements.AffiliationsChangeExtension) extension;
            HashMap<Jid, MUCLightAffiliation> affiliations = affiliationsChangeExtension
                    .getAffiliations();
            // This variable is shared across loop passes, and the event for the current user reads
            // whatever the current pass assigned to it.
            co.weldania.core.dao.Thread thread = null;

            for (Jid key : affiliations.keySet()) {
                // JIDs are matched as exact strings against the current user's entity ID.
                if (key.toString().equals(ChatSDK.currentUser().getEntityID())) {
                    if (affiliations.get(key) == MUCLightAffiliation.none) {
                        //You are Kicked
                        thread = StorageManager.shared().fetchThreadWithEntityID(
                                message.getFrom().toString(),
                                ChatSDK.currentUser().getEntityID(), ThreadType.PrivateGroup);
                        thread.setMetaValue("member", "false");
                        thread.update();
                    } else if (affiliations.get(key) == MUCLightAffiliation.owner || affiliations.get(key)==MUCLightAffiliation.member) {
                        // blockingGet holds the calling thread until the join completes, and its
                        // result becomes the thread that is flagged as a member.
                        MultiUserChatLight multiUserChatLight = XMPPManager.shared().mucLightManager.chatManager
                                .getMultiUserChatLight(
                                        JidCreate.entityBareFrom(message.getFrom().toString()));
                        thread = (co.weldania.core.dao.Thread) XMPPManager.shared().mucLightManager
                                .joinRoom(multiUserChatLight)
                                .blockingGet();
                        thread.setMetaValue("member", "true");
                        thread.update();
                    }
                    NetworkEvent event = NetworkEvent
                            .threadMetaUpdated(thread);
                    NetworkManager.shared().a.bus.send(event);
                } else {
                    // The thread is fetched again for every other user's key.
                    thread = StorageManager.shared().fetchThreadWithEntityID(
                            message.getFrom().toString(),
                            ChatSDK.currentUser().getEntityID(), ThreadType.PrivateGroup);
                    // This records whether the key already matches a user of the thread, so a new
                    // user is added only when no match was found.
                    boolean isparticipant = false;
                    for (User user : thread.getUsers()) {
                        if (user.getEntityID().equals(key.toString())) {
                            isparticipant = true;
                            //participant user list change
                            if (affiliations.get(key) == MUCLightAffiliation.none) {
                                //Remove Participant From List
                                thread.removeUser(user);
                                thread.update();
                                NetworkEvent event = NetworkEvent
                                        .threadUsersChanged(thread, user);
                                NetworkManager.shared().a.bus.send(event);
                            }
                        }
                    }
                    // For example, given {alice: member, carol: none} and stored users [carol],
                    // carol is removed and alice is added, and each change posts its own event.
                    if (!isparticipant) {
                        if (affiliations.get(key) == MUCLightAffiliation.owner ||affiliations.get(key) == MUCLightAffiliation.member ) {
                            //Add Participant In List
                            User pr = StorageManager.shared()
                                    .fetchOrCreateEntityWithEntityID(User.class,
                                            key.toString());
                            thread.addUsers(pr);
                            thread.update();
                            NetworkEvent event = NetworkEvent
                                .threadUsersChanged(thread, pr);
                            NetworkManager.shared().a.bus.send(event);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop, so the keys after the failing one are not applied.
            e.printStackTrace();
        }
    }

    /**
     * Copies a room's name, subject, "imageurl" and "adminlist" onto the stored thread. Each field
     * is set only when it is present, and there is no catch here, so a failure goes to the caller.
     */
    public static void processConfigurationChange(ExtensionElement extension,
            org.jivesoftware.smack.packet.Message message) {

        co.weldania.core.dao.Thread thread = StorageManager.shared()
                .fetchThreadWithEntityID(message.getFrom().toString(),
                        ChatSDK.currentUser().getEntityID(),
                        ThreadType.PrivateGroup);

        MUCLightElements.ConfigurationsChangeExtension configurationsChangeExtension = (MUCLightElements.ConfigurationsChangeExtension) extension;

        String roomName = configurationsChangeExtension.getRoomName();
        String subject = configurationsChangeExtension.getSubject();
        HashMap<String, String> configuration = configurationsChangeExtension
                .getCustomConfigs();
        if (roomName != null) {
            Timber.tag(TAG).d("Room name changed to: %s", roomName);
            thread.setName(roomName);
        }
        if (subject != null) {
            Timber.tag(TAG).d("Room subject changed to: %s", subject);
            thread.setMetaValue("subject", subject);
        }

        if (configuration != null && !configuration.isEmpty()) {
            Timber.tag(TAG).d("Room config  changed to: %s", configuration.toString());
            if (configuration.containsKey("imageurl")) {
                thread.setImageUrl(configuration.get("imageurl"));
            }
            if (configuration.containsKey("adminlist")) {
                // The admin list is stored as the raw string under the meta key "admins".
                thread.setMetaValue("admins", configuration.get("adminlist"));
            }
        }

        // A single update persists all of the setters above.
        thread.update();

        // The event is posted even when the extension changed none of these fields.
        NetworkEvent event = NetworkEvent.threadDetailsUpdated(thread);
        NetworkManager.shared().a.bus.send(event);
    }
}
