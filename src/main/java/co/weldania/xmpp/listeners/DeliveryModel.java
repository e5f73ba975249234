/*
 * Pairs a Smack message with a send status and builds a key from the stanza ID and the status's
 * ordinal, such as "abc:2" for ordinal 2.
 */
package co.weldania.xmpp.listeners;

import co.weldania.core.types.MessageSendStatus;

import org.jivesoftware.smack.packet.Message;

public class DeliveryModel {

    public Message message;
    public MessageSendStatus deliveryStatus;
    public String combinedKey;

    public DeliveryModel(Message messageToMark, MessageSendStatus _deliveryStatus) {
        this.message = messageToMark;
        this.deliveryStatus = _deliveryStatus;
        // The ID comes from the value setStanzaId() returns, and the ordinal is appended after a
        // colon.
        combinedKey = message.setStanzaId() + ":" + deliveryStatus.ordinal();
    }
}
