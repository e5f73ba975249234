/*
 * Handles the Boolean result of processing a MUC Light message by publishing bus events for the
 * captured message. A message-added event goes out unless it is a system message; a last-message
 * event follows once the thread records the message as its last one and is saved.
 */
package co.weldania.xmpp.listeners;

import co.weldania.core.dao.Message;
import co.weldania.core.events.NetworkEvent;
import co.weldania.core.session.NetworkManager;

import io.reactivex.functions.Consumer;

public final class MucLightMessageThreadUpdateConsumer implements Consumer {
    public final Message message;

    @Override
    public final void accept(Object value) {
        // The Boolean is cast but not otherwise read; a value of any other type throws
        // ClassCastException.
        Boolean result = (Boolean)value;
        int type = this.message.getType();
        // 5 is the system message type; system messages are not announced as added
        if(type != 5) {
            NetworkEvent addedEvent = NetworkEvent.messageAdded(this.message.getThread(), this.message);
            NetworkManager.shared().a.bus.send(addedEvent);
        }

        NetworkEvent lastMessageEvent = NetworkEvent.threadLastMessageUpdated(this.message.getThread());
        this.message.getThread().setLastMessage(this.message);
        this.message.getThread().update();
        NetworkManager.shared().a.bus.send(lastMessageEvent);
    }

    public MucLightMessageThreadUpdateConsumer(Message message) {
        this.message = message;
    }
}
