/*
 * Wraps the store-and-deliver step for one MUC Light message as a Callable, holding the listener,
 * the stored message and its Smack packet until call runs.
 */
package co.weldania.xmpp.listeners;

import co.weldania.core.dao.Message;

import java.util.concurrent.Callable;

public final class MucLightProcessMessageCallable implements Callable {
    public final XMPPMUCLightMessageListener listener;
    public final Message message;
    public final org.jivesoftware.smack.packet.Message packetMessage;

    @Override
    public final Object call() {
        this.listener.storeAndSendDelivery(this.message, this.packetMessage);
        // Always yields true; a failure can only surface as an unchecked exception from
        // storeAndSendDelivery.
        return true;
    }

    public MucLightProcessMessageCallable(XMPPMUCLightMessageListener listener, Message message, org.jivesoftware.smack.packet.Message packetMessage) {
        this.listener = listener;
        this.message = message;
        this.packetMessage = packetMessage;
    }
}
