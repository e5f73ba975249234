/*
 * Passes each stored message through unchanged after handing it to the listener's
 * _lambda$onOmemoMessageReceived$1$XMPPOmemoMessageListener method, adding a side effect to an
 * RxJava chain without altering the value.
 */
package co.weldania.xmpp.listeners;

import co.weldania.core.dao.Message;

import io.reactivex.functions.Function;

public final class OmemoMessageReceivedFunction implements Function {
    public final XMPPOmemoMessageListener listener;

    @Override
    public final Object apply(Object value) {
        this.listener._lambda$onOmemoMessageReceived$1$XMPPOmemoMessageListener((Message)value);
        return value;
    }

    public OmemoMessageReceivedFunction(XMPPOmemoMessageListener listener) {
        this.listener = listener;
    }
}
