/*
 * One process-wide instance owns the current XMPP TCP connection. openConnection closes any
 * earlier connection and builds a configuration from the SDK settings and system properties. It
 * then creates the per-connection managers and listeners in setUpManagers, connects, logs in,
 * stores the signed-in user and announces authentication. Connection and reconnection listeners
 * turn closes, failures and retries into network events and calls on the optional connectivity
 * listener. The signed-in user is cached in memory and in KeyStorage, and the two status methods
 * move stored message and receipt states forward.
 */
package co.weldania.xmpp;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.ReadReceiptUserLink;
import co.weldania.core.dao.ReadReceiptUserLinkDao;
import co.weldania.core.dao.User;
import co.weldania.core.events.NetworkEvent;
import co.weldania.core.session.ChatSDK;
import co.weldania.core.session.Configuration;
import co.weldania.core.session.NetworkManager;
import co.weldania.core.session.StorageManager;
import co.weldania.core.types.MessageSendStatus;
import co.weldania.xmpp.experimental.muc.light.XMPPMUCLightManager;
import co.weldania.xmpp.listeners.XMPPCarbonCopyReceivedListener;
import co.weldania.xmpp.listeners.XMPPChatMarkersListener;
import co.weldania.xmpp.listeners.XMPPMessageListener;
import co.weldania.xmpp.utils.KeyStorage;
import co.weldania.xmpp.utils.XMPPServerDetails;

import com.nortenix.common.listener.ChatConnectivityListener;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ReconnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.carbons.CarbonManager;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;
import org.jivesoftware.smackx.disco.packet.DiscoverItems;
import org.jivesoftware.smackx.muclight.MultiUserChatLightManager;

import timber.log.Timber;

/**
 * The connection to the XMPP server and the managers and listeners that work on it. Each
 * openConnection makes a new connection and new managers.
 */
public class XMPPManager {

    public static final String RESOURCE = "android";

    private static final String TAG = "XMPPManager";
    private static final XMPPManager instance = new XMPPManager();

    static {
        // Room discovery pages with RSM: this provider keeps the <set> that Smack's own drops.
        ProviderManager.addIQProvider(DiscoverItems.ELEMENT, DiscoverItems.NAMESPACE,
                new PaginatedDiscoverItemsProvider());
    }

    /**
     * Replaced by each openConnection and cleared only by logout; the accessors below read it at
     * the time of the call.
     */
    private XMPPTCPConnection connection;
    private XMPPChatMarkersManager chatMarkersManager;
    private User currentUser;

    /**
     * Rebuilt in setUpManagers for every new connection, so a reference kept from before an
     * openConnection still points at the old connection's manager.
     */
    public XMPPUserManager userManager;
    public XMPPMUCLightManager mucLightManager;
    public XMPPMUCManager mucManager;
    /**
     * Created once and reused: each new connection's listeners feed these same objects.
     */
    public final XMPPTypingIndicatorManager typingIndicatorManager = new XMPPTypingIndicatorManager();
    public final XMPPChatMarkersListener xmppChatMarkersListener = new XMPPChatMarkersListener();
    /**
     * Optional; every callback checks it for null, so it can be set or cleared at any time.
     */
    public ChatConnectivityListener chatConnectivityListener;

    private final XMPPMessageListener messageListener = new XMPPMessageListener();
    private final XMPPCarbonCopyReceivedListener carbonListener = new XMPPCarbonCopyReceivedListener();

    public static XMPPManager shared() {
        return instance;
    }

    public XMPPTCPConnection getConnection() {
        return connection;
    }

    /**
     * Each accessor looks up Smack's per-connection instance on every call, so it follows
     * whichever connection is current.
     */
    public Roster roster() {
        return Roster.getInstanceFor(connection);
    }

    public ChatManager chatManager() {
        return ChatManager.getInstanceFor(connection);
    }

    public MultiUserChatLightManager mucLightManager() {
        return MultiUserChatLightManager.getInstanceFor(connection);
    }

    public org.jivesoftware.smackx.omemo.OmemoManager omemoManager() {
        return org.jivesoftware.smackx.omemo.OmemoManager.getInstanceFor(connection);
    }

    public ReconnectionManager reconnectionManager() {
        return ReconnectionManager.getInstanceFor(connection);
    }

    public XMPPChatMarkersManager xmppChatMarkersManager() {
        return chatMarkersManager;
    }

    /** The signed-in user, kept across restarts until logout. */
    public synchronized User currentUser() {
        // Loaded lazily from the entity ID saved by setCurrentUser, but only once a DAO session
        // exists; without a session the cached value, possibly null, is returned.
        if (currentUser == null && DaoCore.getDaoSession() != null) {
            currentUser = StorageManager.shared().fetchUserWithEntityID(new KeyStorage().get(KeyStorage.UsernameKey));
        }
        return currentUser;
    }

    private synchronized void setCurrentUser(User user) {
        currentUser = user;
        // Persists the entity ID so currentUser can reload the user after a restart; null erases
        // it on logout.
        new KeyStorage().put(KeyStorage.UsernameKey, user != null ? user.getEntityID() : null);
    }

    /**
     * The connection's settings from the SDK configuration. The system property
     * "nortenix.xmpp.host" (e.g. 127.0.0.1, the chat server stand-in on this machine) replaces
     * the configured host, and "nortenix.xmpp.cert" names a certificate file (PEM or DER) that
     * the server's TLS certificate is then checked against.
     */
    private XMPPTCPConnectionConfiguration configuration(String username, String password) throws Exception {
        Configuration config = ChatSDK.config();
        XMPPServerDetails details = new XMPPServerDetails(username);
        // When the username carries a domain or a port, those win over the configured ones, and
        // only the user part is sent as the login name. The security mode must be the name of a
        // SecurityMode constant, or valueOf throws IllegalArgumentException and openConnection
        // fails. The host system property, when set, replaces the configured host.
        XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(details.hasDomain() ? details.getDomain() : config.xmppDomain)
                .setHostAddressByNameOrIp(System.getProperty("nortenix.xmpp.host", config.xmppHostAddress))
                .setPort(details.hasPort() ? details.getPort() : config.xmppPort)
                .setResource(config.xmppResource != null ? config.xmppResource : RESOURCE)
                .setUsernameAndPassword(details.getUser(), password)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.valueOf(config.xmppSecurityMode));
        String certificate = System.getProperty("nortenix.xmpp.cert");
        if (certificate != null) {
            builder.setCustomSSLContext(trusting(certificate));
        }
        return builder.build();
    }

    /**
     * Builds a TLS context whose trust store holds only the one X.509 certificate read from the
     * file, so the server's chain must lead to it instead of to the platform roots; a missing or
     * unparsable file makes the configuration throw.
     */
    private static SSLContext trusting(String certificateFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null, null) initializes an empty key store; setting an entry on a key store that
        // was never loaded throws KeyStoreException.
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

    /**
     * Connects and signs in as the user, replacing any earlier connection, and emits the signed-in
     * user.
     */
    public Single<User> openConnection(final String username, final String password) {
        return Single.<User>create(emitter -> {
            try {
                // The earlier connection, if any, is disconnected first, with its automatic
                // reconnection switched off.
                closeConnection();
                // The default must be set before the connection is built; XMPPChatMarkersManager
                // listens for server acknowledgements only when stream management is enabled.
                XMPPTCPConnection.setUseStreamManagementDefault(true);
                XMPPTCPConnection newConnection = new XMPPTCPConnection(configuration(username, password));
                // Assigned before setUpManagers and connect, so code that reads getConnection
                // during setup or login already sees the new connection.
                connection = newConnection;
                // Listeners go on before connect and login, so no stanza or authentication
                // callback from the first session is missed.
                setUpManagers(newConnection);
                newConnection.connect();
                newConnection.login();

                // The local user record is keyed by the bare JID of the signed-in account; for
                // example, user@host/android becomes user@host.
                User user = StorageManager.shared().fetchOrCreateEntityWithEntityID(User.class,
                        newConnection.getUser().asBareJid().toString());
                setCurrentUser(user);

                NetworkManager.shared().a.bus.send(NetworkEvent.authenticated());
                // Room loading runs on its own; its errors are only logged and do not fail the
                // returned Single.
                mucLightManager.loadMUCLightRooms().subscribe(() -> { }, ChatSDK::logError);
                emitter.onSuccess(user);
            } catch (Exception e) {
                // Any failure, whether in the configuration, connect, login or storage, is logged
                // at debug level and passed to the subscriber.
                Timber.tag(TAG).d(e, "Unable to open connection");
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    private void setUpManagers(final XMPPTCPConnection connection) {
        // Managers are built against the given connection, while the chat-markers, message and
        // carbon listeners are shared objects attached anew to each connection.
        userManager = new XMPPUserManager(connection);
        mucLightManager = new XMPPMUCLightManager(this);
        mucManager = new XMPPMUCManager(connection);
        chatMarkersManager = new XMPPChatMarkersManager(connection);
        chatMarkersManager.addIncomingChatMarkerMessageListener(xmppChatMarkersListener);

        ChatManager.getInstanceFor(connection).addIncomingListener(messageListener);
        CarbonManager.getInstanceFor(connection).addCarbonCopyReceivedListener(carbonListener);

        // Chat states without a body never reach the chat listener.
        connection.addAsyncStanzaListener(stanza -> {
            org.jivesoftware.smack.packet.Message message = (org.jivesoftware.smack.packet.Message) stanza;
            // The sender is looked up by bare JID, so typing state is kept per user, not per
            // resource.
            User user = StorageManager.shared().fetchUserWithEntityID(message.getFrom().asBareJid().toString());
            typingIndicatorManager.handleMessage(message, user);
        }, new AndFilter(MessageTypeFilter.CHAT, new StanzaExtensionFilter(ChatStateExtension.NAMESPACE)));

        connection.addConnectionListener(new AbstractConnectionListener() {
            // Lives inside this connection's listener, so it starts false for each openConnection;
            // later logins on the same connection, such as resumed sessions or automatic
            // reconnects, announce authentication here.
            private boolean signedInBefore = false;

            @Override
            public void authenticated(XMPPConnection connection, boolean resumed) {
                // The first sign-in is announced by openConnection, once the user is stored.
                if (signedInBefore) {
                    NetworkManager.shared().a.bus.send(NetworkEvent.authenticated());
                }
                signedInBefore = true;
                if (chatConnectivityListener != null) {
                    chatConnectivityListener.onChatServerConnected();
                }
            }

            @Override
            public void connectionClosed() {
                disconnected();
            }

            @Override
            public void connectionClosedOnError(Exception e) {
                disconnected();
            }
        });

        ReconnectionManager reconnectionManager = ReconnectionManager.getInstanceFor(connection);
        reconnectionManager.enableAutomaticReconnection();
        reconnectionManager.addReconnectionListener(new ReconnectionListener() {
            @Override
            public void reconnectingIn(int seconds) {
                // Every notice from the reconnection manager reports reconnecting; the seconds
                // until the next attempt are not passed on.
                NetworkManager.shared().a.bus.send(NetworkEvent.reconnecting());
                if (chatConnectivityListener != null) {
                    chatConnectivityListener.onChatServerReconnecting();
                }
            }

            @Override
            public void reconnectionFailed(Exception e) {
                disconnected();
            }
        });
    }

    /**
     * Common path for clean closes, error closes and failed reconnects: it posts a disconnected
     * network event, then tells the connectivity listener if one is set.
     */
    private void disconnected() {
        NetworkManager.shared().a.bus.send(NetworkEvent.disconnected());
        if (chatConnectivityListener != null) {
            chatConnectivityListener.onChatServerDisconnected();
        }
    }

    /**
     * Leaves the connection field set; only logout clears it. Automatic reconnection is disabled
     * before disconnecting, so the reconnection manager does not reopen this connection.
     */
    private void closeConnection() {
        if (mucLightManager != null) {
            mucLightManager.dispose();
        }
        if (connection != null) {
            ReconnectionManager.getInstanceFor(connection).disableAutomaticReconnection();
            if (connection.isConnected()) {
                connection.disconnect();
            }
        }
    }

    /** Closes the connection and forgets the signed-in user. */
    public void logout() {
        closeConnection();
        // Cleared after closing so the accessors no longer reach the old session;
        // setCurrentUser(null) then erases the stored user ID as well.
        connection = null;
        setCurrentUser(null);
    }

    /** The server has our message: it counts as sent unless a receipt already came. */
    public void updateMessageStatus(String stanzaID) {
        // An unknown stanza ID finds no message and changes nothing. For example, a status of
        // Sending (1) or Retry (6) becomes Sent (3), while Delivered (4) and Seen (7) stay.
        Message message = StorageManager.shared().getMessageWithEntityID(stanzaID);
        if (message != null && message.getMessageStatus() != MessageSendStatus.Delivered
                && message.getMessageStatus() != MessageSendStatus.Seen) {
            message.setMessageStatus(MessageSendStatus.Sent);
            message.update();
        }
    }

    /**
     * Stores a receipt (status ordinal) of one user for the message; a user's receipt only moves
     * forward, from delivered to seen.
     */
    public void saveMessageDeliveryReports(int status, Message message, String threadId, Long userId) {
        // Looks up this user's link for the message; if several exist only the first is used, and
        // if none exists a new link is filled in.
        List<ReadReceiptUserLink> links = DaoCore.getDaoSession().queryBuilder(ReadReceiptUserLink.class)
                .where(ReadReceiptUserLinkDao.Properties.MessageId.eq(message.getId()),
                        ReadReceiptUserLinkDao.Properties.UserId.eq(userId))
                .list();
        ReadReceiptUserLink link = links.isEmpty() ? new ReadReceiptUserLink() : links.get(0);
        // Compares stored ordinals: with Delivered (4) stored, a Seen (7) receipt overwrites it
        // and sets the date to now, in epoch milliseconds. A repeated 4, or a late 4 after a 7, is
        // ignored and leaves the date unchanged.
        if (link.getStatus() == null || link.getStatus() < status) {
            link.setMessageId(message.getId());
            link.setUserId(userId);
            link.setStatus(status);
            link.setDate(System.currentTimeMillis());
            DaoCore.updateEntity(link);
        }
    }
}
