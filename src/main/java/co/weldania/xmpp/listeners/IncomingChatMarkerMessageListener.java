package co.weldania.xmpp.listeners;

import org.jivesoftware.smack.packet.Message;

/**
 * This callback will be called every time your account receives a new marker message (received,
 * displayed, acknowledged) from another entity
 */
public interface IncomingChatMarkerMessageListener extends StanzaAckListener {

    void newMarkableMessage(Message message);

    void newReceivedMessage(Message message);

    void newDisplayedMessage(Message message);

    void newAcknowledgedMessage(Message message);

    /**
     * Reports a failure together with the message being handled when it arose, so implementers can
     * tie the error back to it.
     */
    void onError(Message message, Exception e);
}
