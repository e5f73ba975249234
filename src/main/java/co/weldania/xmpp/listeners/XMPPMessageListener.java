/*
 * Handles 1-to-1 messages from Smack's chat manager. Each message is parsed, then mapped through
 * an IncomingMessageFunction that holds this listener and the raw message, then subscribed with
 * MucMessageAddedBiConsumer.INSTANCE. queueDeliveryMarkers writes delivery marker rows for a
 * stored message and sends the received marker.
 */
package co.weldania.xmpp.listeners;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.DeliveryMarkersQueue;
import co.weldania.core.types.MessageSendStatus;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPMessageParser;
import co.weldania.xmpp.utils.NortenixSharedPreferences;

import com.nortenix.common.utils.MyTrueTimeRx;

import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.IncomingChatMessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jxmpp.jid.EntityBareJid;

import timber.log.Timber;

/**
 * Receives 1-to-1 chat messages: stores each, queues its delivery markers, sends the received
 * marker and announces it on the bus.
 */
public class XMPPMessageListener implements IncomingChatMessageListener {

    /**
     * Tag for Timber logs from this listener.
     */
    private static final String TAG = "XMPPMessageListener";

    @Override
    public void newIncomingMessage(EntityBareJid from, Message message, Chat chat) {
        XMPPMessageParser.parse(message)
                .map(new IncomingMessageFunction(this, message))
                .subscribe(MucMessageAddedBiConsumer.INSTANCE);
    }

    /** Runs for each stored incoming message before it is announced. */
    public void queueDeliveryMarkers(Message message,
            co.weldania.core.dao.Message daoMessage) {
        // Time comes from MyTrueTimeRx rather than the device clock, so the queued timestamps
        // follow that source.
        long now = MyTrueTimeRx.INSTANCE.now().getTime();
        String from = message.getFrom().asBareJid().toString();
        // A Delivered marker is queued for the sender's bare JID with the message's entity ID,
        // thread type, date, message type and thread ID.
        DaoCore.createEntity(new DeliveryMarkersQueue(now, from, MessageSendStatus.Delivered.ordinal(),
                daoMessage.getEntityID(), 1, daoMessage.getThread().getType(),
                daoMessage.getDate().getTime(), daoMessage.getType(), daoMessage.getThread().getEntityID()));
        if (NortenixSharedPreferences.getReadReceiptsEnabled()) {
            // With read receipts on, a Seen marker is also queued, timestamped one second after
            // the Delivered one.
            DaoCore.createEntity(new DeliveryMarkersQueue(now + 1000L, from, MessageSendStatus.Seen.ordinal(),
                    daoMessage.getEntityID(), 1, daoMessage.getThread().getType(),
                    daoMessage.getDate().getTime(), daoMessage.getType(), daoMessage.getThread().getEntityID()));
        }
        try {
            // The received marker is sent right away. A failure is only logged at debug level and
            // swallowed, so the queued rows stay in place.
            XMPPManager.shared().xmppChatMarkersManager().markMessageAsReceived(message.getStanzaId(),
                    message.getFrom().asBareJid(), message.getTo(), null, Message.Type.chat);
        } catch (Exception e) {
            Timber.tag(TAG).d(e);
        }
    }
}
