/*
 * Turns incoming Smack XMPP message stanzas into stored ChatSDK Message entities, each wrapped in
 * a Single that runs on RxJava's single shared scheduler thread. The body is JSON holding a list
 * of message models, and only the first model is used. Receipts, the current user's own messages
 * and stanzas whose ID the thread already holds are skipped. Both entry points find or create the
 * target Thread, copy model fields and extra values onto a new Message, attach a sender found in
 * storage or fetched from a vCard, and add the message to the thread. The two-argument parse path
 * also handles group rooms, bot senders, extension-element values and delete requests.
 */
package co.weldania.xmpp;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;
import co.weldania.core.events.NetworkEvent;
import co.weldania.core.interfaces.ThreadType;
import co.weldania.core.session.ChatSDK;
import co.weldania.core.session.NetworkManager;
import co.weldania.core.session.StorageManager;
import co.weldania.core.types.ConnectionType;
import co.weldania.core.types.MessageSendStatus;
import co.weldania.core.types.MessageType;
import co.weldania.xmpp.defines.XMPPDefines;
import co.weldania.xmpp.utils.BotHelper;
import co.weldania.xmpp.utils.NortenixSharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.nortenix.common.utils.MyTrueTimeRx;

import io.reactivex.Single;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smackx.muclight.MultiUserChatLight;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;

import timber.log.Timber;

public class XMPPMessageParser {

    private static final String TAG = "XMPPMessageParser";

    /**
     * Values under this key are never copied from incoming data; the delete branch reads it from
     * stored messages as a path on this device.
     */
    private static final String LOCAL_PATH_KEY = "local-path";

    /**
     * Passes the sender's bare JID as the counterpart, so for one-to-one and PTT stanzas both the
     * thread user and the message sender are the peer who sent it.
     */
    public static Single<Message> parse (org.jivesoftware.smack.packet.Message smackMessage) {
        return parse(smackMessage,smackMessage.getFrom().asBareJid().toString());
    }

    /**
     * Variant for a body the caller has already decrypted. The counterpart is always the sender's
     * bare JID and the thread type is always Private1to1. It has no group, bot-user, extension or
     * delete handling.
     */
    public static Single<Message> parseDecryptedMessage (String messageBodyDecrypted, org.jivesoftware.smack.packet.Message smackMessage) {
        return Single.<Message>create(
                emitter -> {
                    // Only fields marked with Gson's Expose annotation are read from the JSON.
                    Gson gson = new GsonBuilder()
                            .excludeFieldsWithoutExposeAnnotation()
                            .create();
                    List<MessageModelJava> messageList = gson.fromJson(messageBodyDecrypted, new TypeToken<List<MessageModelJava>>() {
                    }.getType());
                    MessageModelJava messageModel;
                    // A null or empty list skips straight to the final onSuccess(null) call below.
                    if (messageList != null && messageList.size() > 0) {
                        messageModel = messageList.get(0);
                        if(messageModel.isReciept()){
                            emitter.onSuccess(null);
                            return;
                        }
                        Timber.tag(TAG)
                                .v("message: %s", messageModel.getTextString());

                        Jid from = smackMessage.getFrom().asBareJid();
                        int type;
                        Thread thread;

                        // Drops messages whose sender is the current user's own bare JID.
                        if(from.asBareJid().toString().equals(ChatSDK.currentUser().getEntityID()))
                        {
                            emitter.onSuccess(null);
                            return;
                        }

                        type = ThreadType.Private1to1;
                        thread = StorageManager.shared()
                                .fetchThreadWithEntityID(
                                        from.asBareJid().toString(),
                                        ChatSDK.currentUser().getEntityID(),
                                        type);
                        // A missing one-to-one thread is created and persisted. Both users are
                        // added, and a threadPullAfter meta value is set to the first login time
                        // before the update.
                        if(thread == null && type == ThreadType.Private1to1){
                            thread = DaoCore.getEntityForClass(Thread.class);
                            DaoCore.createEntity(thread);

                            thread.setEntityID(from.asBareJid().toString());
                            thread.setType(type);
                            thread.setCreationDate(MyTrueTimeRx.INSTANCE.now());
                            thread.setCreatorEntityId(ChatSDK.currentUser().getEntityID());

                            thread.addUsers(StorageManager.shared()
                                    .fetchOrCreateEntityWithEntityID(User.class, from.asBareJid().toString()), ChatSDK.currentUser());
                            thread.setMetaValue("threadPullAfter", String.valueOf(NortenixSharedPreferences.getFirstLoginTime()));
                            thread.update();
                        }else if(thread == null){
                            emitter.onSuccess(null);
                        }
                        thread.setDeleted(false);
                        // Stanza IDs stop the same message from being stored twice. Here a
                        // duplicate ends with onSuccess(null), while parse reports it as an error.
                        if (thread.containsMessageWithID(smackMessage.getStanzaId())){
                            Timber.tag(TAG)
                                    .d("Message already exits");
                            emitter.onSuccess(null);
                            return;
                        }
                        Message message = DaoCore.getEntityForClass(Message.class);
                        // The message is persisted before any field is set and is saved again by
                        // the update calls that follow.
                        DaoCore.createEntity(message);
                        message.setEntityID(messageModel.getEntityID());
                        message.setTextString(messageModel.getTextString());
                        // The date comes from the sender's timestamp in the model, while
                        // createdDate below is the local true-time clock at receipt.
                        message.setDate(new Date(messageModel.getMessageDateMs()));
                        message.setSenderId(messageModel.getSenderId());
                        message.setThreadId(messageModel.getThreadId());
                        message.setType(messageModel.getType());
                        message.setMessageStatus(MessageSendStatus.Delivered);
                        message.setCreatedDate(new Date(MyTrueTimeRx.INSTANCE.now().getTime()));
                        message.setRead(false);
                        if(message.getMessageType() == MessageType.Bot){
                            message.setRead(false);
                            message.setSessionId(messageModel.getSessionId());
                            thread.setMetaValue("botThread","true");
                            thread.update();
                        }
                        else
                            message.setRead(false);
                        // Every JSON key except local-path is stored on the message in its string
                        // form; null values are left out.
                        for(String key: messageModel.getJSON().keySet()){
                            if(LOCAL_PATH_KEY.equals(key)){
                                continue;
                            }
                            Object value = messageModel.valueForKey(key);
                            if(value != null){
                                message.setValueForKey(value.toString(), key);
                            }
                        }

                        message.update();
                        User user = StorageManager.shared().fetchUserWithEntityID(from.toString());
                        // An unknown sender is fetched from its vCard, and blockingGet holds this
                        // scheduler thread until that lookup completes.
                        if(user == null){
                            User sender = XMPPManager.shared()
                                    .userManager
                                    .updateUserFromVCard(from).blockingGet();
                            message.setSender(sender);
                            message.update();
                            thread.addMessage(message);
                            emitter.onSuccess(message);
                        }
                        else{
                            message.setSender(user);
                            message.update();
                            thread.addMessage(message);
                            emitter.onSuccess(message);
                        }

                    }
                    // Reached after the empty-list case; once onSuccess has fired, later calls
                    // have no effect. In RxJava 2 a null success value reaches the subscriber as a
                    // NullPointerException.
                    emitter.onSuccess(null);
                }
        ).subscribeOn(io.reactivex.schedulers.Schedulers.single());
    }

    /**
     * The to argument names the counterpart for non-group stanzas; group stanzas take the sender
     * from the JID resource instead.
     */
    public static Single<Message> parse(org.jivesoftware.smack.packet.Message smackMessage, String to){

        return Single.<Message>create(emitter -> {
        	
        	// The loop polls every 100 ms until a logged-in user exists whose Nortenix ID matches
        	// the stored one, so stanzas that arrive during login are not parsed against another
        	// account. The sleep blocks the single scheduler thread and delays other work queued
        	// on it.
        	String norteNixId = NortenixSharedPreferences.getNortenixID();
        	//handling login while case
        	while(ChatSDK.currentUser() == null || !norteNixId.equals(ChatSDK.currentUser().getNortenixID())) {
                Timber.tag(TAG)
                .v("waiting for login: NorteNixID : %s != %s", norteNixId,
                        ChatSDK.currentUser() != null ? ChatSDK.currentUser().getNortenixID() : null);
        		java.lang.Thread.sleep(100);
        	}
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
            // A stanza without a body yields no message.
            if (smackMessage.getBody() == null)
            {
                emitter.onSuccess(null);
                return;
            }
            String messageBody = smackMessage.getBody();

            Timber.tag(TAG)
                    .v("messageBody: %s", messageBody);

            List<MessageModelJava> messageList = gson.fromJson(messageBody, new TypeToken<List<MessageModelJava>>() {
            }.getType());
            MessageModelJava messageModel;
            if (messageList != null && messageList.size() > 0) {
                messageModel = messageList.get(0);
                if(messageModel.isReciept()){
                    emitter.onSuccess(null);
                    return;
                }
                Timber.tag(TAG)
                        .v("message: %s", messageModel.getTextString());

                Jid from = smackMessage.getFrom().asBareJid();
                Jid userJid;
                int type;
                Thread thread;

                if(smackMessage.getType() == org.jivesoftware.smack.packet.Message.Type.groupchat) {
                    // In group chats the sender is carried in the resource part of the room JID
                    userJid = JidCreate.bareFrom(smackMessage.getFrom().getResourceOrNull().toString());
                    type = ThreadType.PrivateGroup;
                } else {
                    // Non-group stanzas use the model's thread type only to choose between PTT and
                    // one-to-one; the counterpart is the to argument in both cases.
                    if(messageModel.getThreadType() == ThreadType.PrivatePtt) {
                        userJid = JidCreate.bareFrom(to);
                        type = ThreadType.PrivatePtt;
                    } else {
                        userJid = JidCreate.bareFrom(to);
                        type = ThreadType.Private1to1;
                    }
                }

                // Skips stanzas whose counterpart is the current user, for example a group room's
                // copy of the user's own message.
                if(userJid.asBareJid().toString().equals(ChatSDK.currentUser().getEntityID()))
                {
                    emitter.onSuccess(null);
                    return;
                }

                // The lookup uses the bare from JID, which is the room for groups and the sender
                // otherwise. A new one-to-one thread below is keyed by userJid, which equals that
                // JID when called through parse(smackMessage).
                thread = StorageManager.shared()
                        .fetchThreadWithEntityID(
                                from.asBareJid().toString(),
                                ChatSDK.currentUser().getEntityID(),
                                type);
                if(thread == null && type == ThreadType.Private1to1){
                    thread = DaoCore.getEntityForClass(Thread.class);
                    DaoCore.createEntity(thread);

                    thread.setEntityID(userJid.asBareJid().toString());
                    thread.setType(type);
                    thread.setCreationDate(MyTrueTimeRx.INSTANCE.now());
                    thread.setCreatorEntityId(ChatSDK.currentUser().getEntityID());

                    thread.addUsers(StorageManager.shared()
                            .fetchOrCreateEntityWithEntityID(User.class, userJid.asBareJid().toString()), ChatSDK.currentUser());
                    thread.setMetaValue("threadPullAfter", String.valueOf(NortenixSharedPreferences.getFirstLoginTime()));
                    thread.update();
                }else if(thread == null && type == ThreadType.PrivateGroup){
                    MultiUserChatLight muc = XMPPManager.shared().mucLightManager.chatManager.
                            getMultiUserChatLight(JidCreate.entityBareFrom(from.toString()));
                    thread = XMPPManager.shared().mucLightManager.threadForRoomID(muc);
                }else if(thread == null){
                    emitter.onSuccess(null);
                    return;
                }
                // A stanza ID the thread already holds ends the Single with an error carrying the
                // localized already-exists text instead of a null result.
                if (thread.containsMessageWithID(smackMessage.getStanzaId()))
                {
                    String message = ChatSDK.shared()
                            .context()
                            .getString(R.string.message_already_exists);
                    emitter.onError(new Throwable(message));
                    return;
                }
                // The entity is created in memory here but is only persisted after the delete
                // branch, so a delete request never leaves a stored message behind.
                Message message = DaoCore.getEntityForClass(Message.class);
                message.setEntityID(messageModel.getEntityID());
                message.setTextString(messageModel.getTextString());
                message.setDate(new Date(messageModel.getMessageDateMs()));
                message.setSenderId(messageModel.getSenderId());
                message.setThreadId(messageModel.getThreadId());
                message.setType(messageModel.getType());
                message.setMessageStatus(MessageSendStatus.Delivered);
                message.setCreatedDate(new Date(MyTrueTimeRx.INSTANCE.now().getTime()));
                // A Deleted message that lists message-entity-ids is a request to tombstone
                // earlier messages, not content to store.
                if(messageModel.getType() != null && (messageModel.getMessageType() == MessageType.Deleted)){
                    if(messageModel.values().containsKey("message-entity-ids")){
                        String messagesToDeleteStr = (String) messageModel.valueForKey("message-entity-ids");
                        Timber.tag(TAG)
                                .d("Deleting messages with entity Id: %s",messagesToDeleteStr);

                        // The ID list arrives as a JSON string array inside the value, e.g.
                        // ["a","b"], and is parsed with the same Gson instance.
                        List<String> messagesToDelete = gson.fromJson(messagesToDeleteStr,new TypeToken<List<String>>() {
                        }.getType());
                        if(messagesToDelete != null){
                            for(String messageId: messagesToDelete){
                                Message messageToDelete = StorageManager.shared().getMessageWithEntityID(messageId);
                                if(messageToDelete != null){
                                    // Already-deleted messages are skipped. A message is changed
                                    // only when its stored sender matches userJid, so a user can
                                    // tombstone only their own messages.
                                    if(messageToDelete.getMessageType() == MessageType.Deleted){
                                        continue;
                                    }
                                    if(messageToDelete.getSender() == null || !userJid.asBareJid().toString().equals(messageToDelete.getSender().getEntityID())){
                                        continue;
                                    }
                                    messageToDelete.setType(MessageType.Deleted);
                                    // Removes the attached file kept on this device; a failure is
                                    // logged and the tombstoning goes on.
                                    try{
                                        if(messageToDelete.values().containsKey("local-path")){
                                            String localPath = (String) messageToDelete.valueForKey("local-path");
                                            File fileToDelete = new File(localPath);
                                            if(fileToDelete.exists()){
                                                fileToDelete.delete();
                                            }
                                        }
                                    }catch (Exception e){
                                        Timber.tag(TAG)
                                                .d("Unable to delete local file for message: %s",messageId);
                                        e.printStackTrace();
                                    }
                                    // The message keeps its row, but its type and text are
                                    // replaced, so the thread still shows a placeholder.
                                    messageToDelete.setTextString("This message has been deleted");
                                    messageToDelete.update();
                                    // The thread's last-message pointer is refreshed only when the
                                    // deleted message is that last message.
                                    if(thread.getLastMessageId() == messageToDelete.getId()){
                                        thread.setLastMessage(messageToDelete);
                                        thread.update();
                                    }
                                    // These events let listeners redraw the changed message and
                                    // the thread preview.
                                    NetworkManager.shared().a.bus.send(NetworkEvent.messageAdded(thread, messageToDelete));
                                    NetworkManager.shared().a.bus.send(NetworkEvent.threadLastMessageUpdated(thread));
                                }
                            }
                        }
                        // After processing, the delete request ends as an error, so no new message
                        // is emitted for it.
                        emitter.onError(new Throwable("Discarding delete message"));
                        return;
                    }
                }
                thread.setDeleted(false);
                DaoCore.createEntity(message);
                // Bot messages also record the session ID and start time and mark the thread as a
                // bot thread; System messages arrive already read.
                if(message.getMessageType() == MessageType.Bot){
                    message.setRead(false);
                    message.setSessionId(messageModel.getSessionId());
                    message.setSessionStartDate(new Date(messageModel.getSessionStartedAt()));
                    thread.setMetaValue("botThread","true");
                    thread.update();
                } else if (message.getMessageType() == MessageType.System) {
                    message.setRead(true);
                } else
                    message.setRead(false);

                // When the stanza carries the Extras extension, its Type child overrides the model
                // type and its children supply the values; otherwise the JSON model's keys are
                // used. A non-numeric Type text makes parseInt throw, which Single.create turns
                // into an error.
                final ExtensionElement stanza =
                        smackMessage.getExtension(XMPPDefines.Extras,
                                XMPPDefines.MessageNamespace);

                if (stanza instanceof StandardExtensionElement){
                    StandardExtensionElement extension = (StandardExtensionElement) stanza;
                    String type1 = extension.getFirstElement(XMPPDefines.Type).getText();
                    message.setType(Integer.parseInt(type1));
                    for(StandardExtensionElement child : extension.getElements()){
                        // local-path is skipped here too, so a path is never taken from the
                        // network.
                        if(LOCAL_PATH_KEY.equals(child.getElementName())){
                            continue;
                        }
                        message.setValueForKey(child.getText(), child.getElementName());
                    }
                }else{
                    for(String key: messageModel.getJSON().keySet()){
                        if(LOCAL_PATH_KEY.equals(key)){
                            continue;
                        }
                        Object value = messageModel.valueForKey(key);
                        if(value != null){
                            message.setValueForKey(value.toString(), key);
                        }
                    }
                }

                message.update();
                // A sender missing from storage or stored with an empty name is filled in. Bot
                // messages create a bot user and its thread from the model's sender name, and
                // other messages load the vCard without waiting. Only in this branch is the sender
                // added as a contact.
                User user = StorageManager.shared().fetchUserWithEntityID(userJid.toString());
                if(user == null || user.getName() == null || user.getName().equals("")){
                    User sender;
                    if(message.getMessageType() == MessageType.Bot && (user == null || user.getName() == null || user.getName().equals(""))){
                        BotHelper botHelper = BotHelper.INSTANCE;
                        sender = botHelper.createBotUser(userJid.toString(),messageModel.getSenderEntityName());
                        botHelper.createBotThread(sender);
                    }
                    else{
                        sender = XMPPManager.shared()
                                .userManager
                                .updateUserFromVCardQuick(userJid.asBareJid());
                    }
                    message.setSender(sender);
                    message.update();
                    thread.addMessage(message);

                    ChatSDK.currentUser().addContact(sender, ConnectionType.Contact);
                    emitter.onSuccess(message);
                }else
                {
                    message.setSender(user);
                    message.update();
                    thread.addMessage(message);
                    emitter.onSuccess(message);
                }

            }
            // Reached when the body held no list entries; after an earlier onSuccess or onError
            // this call has no effect.
            emitter.onSuccess(null);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.single());
    }
}
