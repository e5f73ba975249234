/*
 * Passes a stored message through an RxJava step unchanged. Before returning it, calls
 * queueDeliveryMarkers on the captured listener with the original Smack packet and that stored
 * message, so the markers are queued before any later step sees the message.
 */
package co.weldania.xmpp.listeners;

import io.reactivex.functions.Function;

import org.jivesoftware.smack.packet.Message;

public final class IncomingMessageFunction implements Function {
    public final XMPPMessageListener listener;
    public final Message message;

    @Override
    public final Object apply(Object value) {
        co.weldania.core.dao.Message daoMessage = (co.weldania.core.dao.Message)value;
        this.listener.queueDeliveryMarkers(this.message, daoMessage);
        return daoMessage;
    }

    public IncomingMessageFunction(XMPPMessageListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }
}
