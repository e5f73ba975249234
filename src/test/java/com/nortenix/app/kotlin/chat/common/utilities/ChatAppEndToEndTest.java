package com.nortenix.app.kotlin.chat.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;
import co.weldania.core.interfaces.ThreadType;
import co.weldania.core.session.ChatSDK;
import co.weldania.core.session.StorageManager;
import co.weldania.core.types.ConnectionType;
import co.weldania.core.types.MessageSendStatus;
import co.weldania.core.types.MessageType;
import co.weldania.core.utils.AppBackgroundMonitor;
import co.weldania.xmpp.XMPPChatMarkersManager;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPMessageBuilder;
import co.weldania.xmpp.utils.MyMessageHelper;

import com.nortenix.app.kotlin.chat.conversation.repository.ConversationsRepository;
import com.nortenix.app.kotlin.chat.message.dispatcher.SeenDispatcher;
import com.nortenix.app.kotlin.chat.message.repository.ChatMessagesRepository;
import com.nortenix.app.kotlin.AppHost;
import com.nortenix.app.kotlin.base.XMPPSessionManager;
import com.nortenix.common.api.UserInfo;
import com.nortenix.common.model.Result;
import com.nortenix.common.utils.CommonSharedPrefUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;
import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import static org.robolectric.Shadows.shadowOf;
import static org.koin.core.context.GlobalContextKt.stopKoin;

/**
 * Two fresh accounts on the chat server (stubs/xmpp) talk 1-to-1 and in a MUC Light group through
 * the app's chat classes: ChatHelper.initChatSDK and XMPPSessionManager.login (in the started app),
 * ChatMessagesRepository and MessageDispatcher (MyXmppThreadHandler) to send, SeenDispatcher for
 * read markers. The chat classes keep one signed-in user per process, so each exchange runs twice:
 * once with the app signed in as the sender (its message goes out, the markers come back to its
 * store) and once with the app signed in as the receiver (it stores the message and marks it
 * received and displayed); the other account is a plain connection that sends what the app sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatAppEndToEndTest {

    private static final String DOMAIN = "chat.example";
    private static final String PASSWORD = "secret-e2e";
    private static final long WAIT_MS = 8000;

    private String a;
    private String b;
    private XMPPTCPConnection peer;
    private final BlockingQueue<org.jivesoftware.smack.packet.Message> peerInbox = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void backend() {
        AppHost.INSTANCE.backend();
    }

    @Before
    public void accounts() throws Exception {
        File xmpp = stubs();
        if (!serverAnswers()) {
            run(new File(xmpp, "start.sh").getPath());
        }
        String suffix = UUID.randomUUID().toString().substring(0, 8);
        a = "e2ea" + suffix;
        b = "e2eb" + suffix;
        run(new File(xmpp, "register.sh").getPath(), a, PASSWORD);
        run(new File(xmpp, "register.sh").getPath(), b, PASSWORD);
        // B has signed in to the app once, as after its sign-up: that publishes the profile (vCard)
        // from which A's app takes B's name.
        signInApp(b);
        VCardManager vCards = VCardManager.getInstanceFor(XMPPManager.shared().getConnection());
        await(() -> {
            try {
                return vCards.loadVCard().getNickName() != null;
            } catch (Exception e) {
                return false;
            }
        }, "B's profile not published");
        signOutApp();
    }

    @After
    public void signOut() {
        if (peer != null) {
            peer.disconnect();
        }
        signOutApp();
        stopKoin();
    }

    private static void signOutApp() {
        XMPPSessionManager.INSTANCE.stopSessionCheck();
        ChatSDK.auth().logout();
    }

    @Test
    public void aMessageReachesTheOtherAccountAndIsMarkedDeliveredThenRead() throws Exception {
        // A, in the app, sends to B.
        signInApp(a);
        connectPeer(b);
        // As ChatActivity opens a chat with a contact.
        Thread thread = new ChatMessagesRepository().getThreadByTypeAndId(ThreadType.Private1to1, jid(b))
                .timeout(WAIT_MS, TimeUnit.MILLISECONDS).blockingFirst();
        assertEquals("Bee " + b, thread.getName());
        Message sent = send(thread, "hello B");

        org.jivesoftware.smack.packet.Message atB = awaitAtPeer(sent.getEntityID());
        awaitStatus(sent, MessageSendStatus.Sent);
        XMPPChatMarkersManager bMarkers = new XMPPChatMarkersManager(peer);
        bMarkers.markMessageAsReceived(atB.getStanzaId(), atB.getFrom().asBareJid(), atB.getTo(), null,
                org.jivesoftware.smack.packet.Message.Type.chat);
        awaitStatus(sent, MessageSendStatus.Delivered);
        bMarkers.markMessageAsDisplayed(atB.getStanzaId(), atB.getFrom().asBareJid(), atB.getTo(), null,
                org.jivesoftware.smack.packet.Message.Type.chat);
        awaitStatus(sent, MessageSendStatus.Seen);

        // B, in the app, gets A's message.
        switchAppTo(b);
        connectPeer(a);
        org.jivesoftware.smack.packet.Message fromA = stanza(jid(b), "hello from A",
                org.jivesoftware.smack.packet.Message.Type.chat);
        peer.sendStanza(fromA);

        Message stored = awaitMessage(fromA.getStanzaId());
        assertEquals("hello from A", stored.getTextString());
        assertEquals(jid(a), stored.getSender().getEntityID());
        assertEquals(jid(a), stored.getThread().getEntityID());
        awaitMarker(fromA.getStanzaId(), ChatMarkersElements.ReceivedExtension.class);
        // Each marker waits in the queue until the server has taken it.
        awaitQueueEmpty(fromA.getStanzaId(), MessageSendStatus.Delivered);
        assertEquals(1, StorageManager.shared().getDeliveryQueueforMessage(fromA.getStanzaId(),
                MessageSendStatus.Seen.ordinal()).size());
        // As the open chat reports what it shows.
        SeenDispatcher.INSTANCE.processDeliveries(jid(a), null);
        awaitMarker(fromA.getStanzaId(), ChatMarkersElements.DisplayedExtension.class);
        awaitQueueEmpty(fromA.getStanzaId(), MessageSendStatus.Seen);
    }

    @Test
    public void aGroupMessageReachesTheOtherMemberAndIsMarkedDeliveredThenRead() throws Exception {
        // A, in the app, makes a MUC Light group with B and writes in it.
        signInApp(a);
        connectPeer(b);
        // B is a contact of A (as the roster or the contact sync makes it), then the group is made
        // as NewConversationActivity makes one.
        User userB = StorageManager.shared().fetchOrCreateEntityWithEntityID(User.class, jid(b));
        ChatSDK.currentUser().addContact(userB, ConnectionType.Contact);
        Thread group = new ConversationsRepository().createMongooseGroupThread("E2E group", "", null,
                Collections.singletonList(userB.getId())).timeout(WAIT_MS, TimeUnit.MILLISECONDS).blockingGet();
        String room = group.getEntityID();
        assertTrue(room, room.endsWith("@muclight.chat.example"));
        Message sent = send(group, "hello group");

        org.jivesoftware.smack.packet.Message atB = awaitAtPeer(sent.getEntityID());
        assertEquals(room + "/" + jid(a), atB.getFrom().toString());
        awaitStatus(sent, MessageSendStatus.Sent);
        XMPPChatMarkersManager bMarkers = new XMPPChatMarkersManager(peer);
        bMarkers.markMessageAsReceived(atB.getStanzaId(), atB.getFrom().asBareJid(), atB.getTo(), null,
                org.jivesoftware.smack.packet.Message.Type.groupchat);
        await(() -> StorageManager.shared().countDelivered(sent.getEntityID()) == 1, "no delivered report");
        bMarkers.markMessageAsDisplayed(atB.getStanzaId(), atB.getFrom().asBareJid(), atB.getTo(), null,
                org.jivesoftware.smack.packet.Message.Type.groupchat);
        await(() -> StorageManager.shared().countSeen(sent.getEntityID()) == 1, "no seen report");

        // B, in the app, finds the group on sign-in and gets A's message in it.
        switchAppTo(b);
        connectPeer(a);
        await(() -> StorageManager.shared().fetchThreadWithEntityID(room, jid(b), ThreadType.PrivateGroup) != null,
                "B has no thread for the group");
        org.jivesoftware.smack.packet.Message fromA = stanza(room, "hello from A",
                org.jivesoftware.smack.packet.Message.Type.groupchat);
        peer.sendStanza(fromA);

        Message stored = awaitMessage(fromA.getStanzaId());
        assertEquals("hello from A", stored.getTextString());
        assertEquals(jid(a), stored.getSender().getEntityID());
        assertEquals(room, stored.getThread().getEntityID());
        awaitMarker(fromA.getStanzaId(), ChatMarkersElements.ReceivedExtension.class);
        awaitQueueEmpty(fromA.getStanzaId(), MessageSendStatus.Delivered);
        SeenDispatcher.INSTANCE.processDeliveries(room, null);
        awaitMarker(fromA.getStanzaId(), ChatMarkersElements.DisplayedExtension.class);
        awaitQueueEmpty(fromA.getStanzaId(), MessageSendStatus.Seen);
    }

    private static String jid(String user) {
        return user + "@" + DOMAIN;
    }

    /**
     * Signs the app in on an empty store: get-user-info's chat profile and password are stored as
     * sign-in stores them, then ChatHelper.initChatSDK and XMPPSessionManager.login run as after
     * the app's sign-in (LoginViewModel).
     */
    private void signInApp(String user) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        DaoCore.daoSession = null;
        context.deleteDatabase(DaoCore.DB_NAME);
        CommonSharedPrefUtils.saveUserInfo(CommonSharedPrefUtils.gson.fromJson("{\"nortenixId\":\"" + user
                + "\",\"firstName\":\"" + (user.equals(a) ? "Ay" : "Bee") + "\",\"lastName\":\"" + user
                + "\",\"quickbloxKey\":\"" + PASSWORD + "\",\"chatProfiles\":[{\"userId\":\"" + user
                + "\",\"isDefault\":true}]}", UserInfo.class));
        // The app's sign-in keeps the NorteNix ID (LoginIDFragment); received messages wait for it
        // to match the chat user's.
        context.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit()
                .putString("user_login_nortenix", user).commit();
        ChatHelper.INSTANCE.initChatSDK(context);
        LiveData<Result<String>> login = XMPPSessionManager.INSTANCE.login(ChatHelper.INSTANCE.getXMPPAccountDetails());
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return login.getValue() != null;
        }, "sign-in timed out");
        assertTrue(login.getValue().getErrorMessage(), login.getValue().getSuccess());
        assertEquals(jid(user), ChatSDK.currentUser().getEntityID());
    }

    /** The app's user signs out and the other account signs in, as on another phone. */
    private void switchAppTo(String user) throws InterruptedException {
        peer.disconnect();
        peerInbox.clear();
        signOutApp();
        signInApp(user);
    }

    /** A text typed into the chat: ChatMessagesRepository stores it and MessageDispatcher sends it. */
    private Message send(Thread thread, String text) {
        MutableLiveData<Message> stored = new ChatMessagesRepository().sendTextMessage(text, null, thread);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("message not stored", stored.getValue());
        return stored.getValue();
    }

    /**
     * What the peer account sends: a text message built the way the app builds one, from store
     * entities that are dropped again, so the store only gets what the stanza carries.
     */
    private org.jivesoftware.smack.packet.Message stanza(String to, String text,
            org.jivesoftware.smack.packet.Message.Type type) throws Exception {
        Thread thread = DaoCore.createEntity(new Thread());
        thread.setEntityID(to);
        thread.setType(type == org.jivesoftware.smack.packet.Message.Type.groupchat
                ? ThreadType.PrivateGroup : ThreadType.Private1to1);
        Message message = new Message();
        message.setEntityID(UUID.randomUUID().toString());
        message.setMessageType(MessageType.Text);
        message.setDate(new java.util.Date());
        message.setTextString(text);
        message.setSender(StorageManager.shared().fetchOrCreateEntityWithEntityID(User.class,
                peer.getUser().asBareJid().toString()));
        DaoCore.createEntity(message);
        thread.addMessage(message);
        org.jivesoftware.smack.packet.Message stanza = new XMPPMessageBuilder()
                .setType(message.getType())
                .setValues(message.values())
                .setEntityID(message.getEntityID())
                .setBody(MyMessageHelper.getSerializedJson(message))
                .build();
        DaoCore.deleteEntity(message);
        DaoCore.deleteEntity(thread);
        stanza.setTo(JidCreate.entityBareFrom(to));
        stanza.setType(type);
        return stanza;
    }

    private void connectPeer(String user) throws Exception {
        peerInbox.clear();
        XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(DOMAIN)
                .setHostAddressByNameOrIp(System.getProperty("nortenix.xmpp.host", "127.0.0.1"))
                .setPort(5222)
                .setResource("peer")
                .setUsernameAndPassword(user, PASSWORD)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                .setCustomSSLContext(trusting(System.getProperty("nortenix.xmpp.cert", "/tmp/nortenix-xmpp/chat.example.crt")))
                .build());
        connection.addAsyncStanzaListener(stanza -> peerInbox.add((org.jivesoftware.smack.packet.Message) stanza),
                StanzaTypeFilter.MESSAGE);
        connection.connect().login();
        peer = connection;
    }

    private static SSLContext trusting(String certificateFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        try (InputStream in = new FileInputStream(certificateFile)) {
            keyStore.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        return context;
    }

    /** Waits for the message with the stanza ID at the peer. */
    private org.jivesoftware.smack.packet.Message awaitAtPeer(String id) throws InterruptedException {
        long deadline = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < deadline) {
            org.jivesoftware.smack.packet.Message message = peerInbox.poll(100, TimeUnit.MILLISECONDS);
            if (message != null && id.equals(message.getStanzaId()) && message.getBody() != null) {
                return message;
            }
        }
        throw new AssertionError("the peer never got " + id);
    }

    /** Waits for a chat marker of the kind for the message at the peer. */
    private void awaitMarker(String id, Class<?> kind) throws InterruptedException {
        long deadline = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < deadline) {
            org.jivesoftware.smack.packet.Message message = peerInbox.poll(100, TimeUnit.MILLISECONDS);
            if (message != null) {
                for (Object extension : message.getExtensions()) {
                    if (kind.isInstance(extension) && id.equals(((ChatMarkersElements.ReceivedExtension.class == kind)
                            ? ((ChatMarkersElements.ReceivedExtension) extension).getId()
                            : ((ChatMarkersElements.DisplayedExtension) extension).getId()))) {
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no " + kind.getSimpleName() + " for " + id);
    }

    private void awaitStatus(Message message, MessageSendStatus status) throws InterruptedException {
        // The listeners update the store's one instance of the message.
        await(() -> StorageManager.shared().getMessageWithEntityID(message.getEntityID()).getMessageStatus()
                .ordinal() >= status.ordinal(), "message never reached " + status);
        assertEquals(status, StorageManager.shared().getMessageWithEntityID(message.getEntityID()).getMessageStatus());
    }

    private static void awaitQueueEmpty(String id, MessageSendStatus marker) throws InterruptedException {
        await(() -> StorageManager.shared().getDeliveryQueueforMessage(id, marker.ordinal()).isEmpty(),
                marker + " marker still queued");
    }

    private Message awaitMessage(String entityID) throws InterruptedException {
        await(() -> StorageManager.shared().getMessageWithEntityID(entityID) != null, "message not stored");
        return StorageManager.shared().getMessageWithEntityID(entityID);
    }

    private static void await(BooleanSupplier condition, String failure) throws InterruptedException {
        long deadline = System.currentTimeMillis() + WAIT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError(failure);
            }
            java.lang.Thread.sleep(50);
        }
    }

    private static boolean serverAnswers() {
        try (Socket socket = new Socket("127.0.0.1", 5222)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** stubs/xmpp of the repository, from the module's folder or the root. */
    private static File stubs() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null && !new File(dir, "stubs/xmpp/start.sh").isFile()) {
            dir = dir.getParentFile();
        }
        assertNotNull("stubs/xmpp not found", dir);
        return new File(dir, "stubs/xmpp");
    }

    private static void run(String... command) throws Exception {
        String[] bash = new String[command.length + 1];
        bash[0] = "bash";
        System.arraycopy(command, 0, bash, 1, command.length);
        Process process = new ProcessBuilder(bash).redirectErrorStream(true).inheritIO().start();
        assertTrue(String.join(" ", command) + " timed out", process.waitFor(120, TimeUnit.SECONDS));
        assertEquals(String.join(" ", command), 0, process.exitValue());
    }

    /**
     * A message written while the connection is down is never acknowledged by the server (its
     * stanza waits on the dead stream): it stays pending in the store until the app's session check
     * has signed in again, then goes out again and counts as sent.
     */
    @Test
    public void aMessageTheServerNeverTookIsSentAgainOnceTheAppReconnects() throws Exception {
        // The user writes with the app open: the session check then probes every 5 s.
        boolean inBackground = AppBackgroundMonitor.shared().inBackground();
        AppBackgroundMonitor.shared().onAppForeground();
        signInApp(a);
        connectPeer(b);
        Thread thread = new ChatMessagesRepository().getThreadByTypeAndId(ThreadType.Private1to1, jid(b))
                .timeout(WAIT_MS, TimeUnit.MILLISECONDS).blockingFirst();
        // The network goes: the connection ends without a word to the server or the app.
        XMPPManager.shared().getConnection().instantShutdown();
        Message sent = send(thread, "written offline");

        // The session check probes every 5 s, signs in again on a new connection and sends what
        // the server never acknowledged again.
        long deadline = System.currentTimeMillis() + 4 * WAIT_MS;
        while (peerInbox.stream().noneMatch(m -> sent.getEntityID().equals(m.getStanzaId()))) {
            assertTrue("the peer never got " + sent.getEntityID(), System.currentTimeMillis() < deadline);
            java.lang.Thread.sleep(100);
        }
        awaitStatus(sent, MessageSendStatus.Sent);
        if (inBackground) {
            AppBackgroundMonitor.shared().onAppBackground();
        }
    }
}
