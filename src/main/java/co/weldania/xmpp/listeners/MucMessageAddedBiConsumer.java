/*
 * Stateless shared callback that, on success, announces a new MUC message and marks it as its
 * thread's last message; the error argument is ignored.
 */
package co.weldania.xmpp.listeners;

import co.weldania.core.dao.Message;
import co.weldania.core.events.NetworkEvent;
import co.weldania.core.session.NetworkManager;

import io.reactivex.functions.BiConsumer;

public final class MucMessageAddedBiConsumer implements BiConsumer {
    public static final MucMessageAddedBiConsumer INSTANCE = new MucMessageAddedBiConsumer();

    @Override
    public final void accept(Object value, Object error) {
        Message message = (Message)value;
        Throwable throwable = (Throwable)error;
        // A null message, as in an error result, skips everything. The last-message event is built
        // before setLastMessage and update but sent only after them, so it reaches the bus once
        // the thread is saved.
        if (message != null) {
            NetworkEvent addedEvent = NetworkEvent.messageAdded(message.getThread(), message);
            NetworkManager.shared().a.bus.send(addedEvent);
            NetworkEvent lastMessageEvent = NetworkEvent.threadLastMessageUpdated(message.getThread());
            message.getThread().setLastMessage(message);
            message.getThread().update();
            NetworkManager.shared().a.bus.send(lastMessageEvent);
        }

    }
}
