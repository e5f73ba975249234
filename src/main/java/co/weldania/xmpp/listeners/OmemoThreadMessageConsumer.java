/*
 * Publishes bus events once an OMEMO message has been stored. A message-added event goes first,
 * then a last-message event after the message's thread records it and is saved, and then a
 * thread-added event when the thread captured at construction is null.
 */
package co.weldania.xmpp.listeners;

import co.weldania.core.dao.Message;
import co.weldania.core.events.NetworkEvent;
import co.weldania.core.session.NetworkManager;

import io.reactivex.functions.Consumer;

public final class OmemoThreadMessageConsumer implements Consumer {
    public final co.weldania.core.dao.Thread thread;

    @Override
    public final void accept(Object value) {
        // Events use the message's own thread, not the captured field, which only decides whether
        // the thread-added event is sent.
        NetworkEvent addedEvent = NetworkEvent.messageAdded(((Message)value).getThread(), (Message)value);
        NetworkManager.shared().a.bus.send(addedEvent);
        NetworkEvent lastMessageEvent = NetworkEvent.threadLastMessageUpdated(((Message)value).getThread());
        ((Message)value).getThread().setLastMessage((Message)value);
        ((Message)value).getThread().update();
        NetworkManager.shared().a.bus.send(lastMessageEvent);
        // the thread did not exist before this message
        if(this.thread == null) {
            NetworkEvent threadAddedEvent = NetworkEvent.threadAdded(((Message)value).getThread());
            NetworkManager.shared().a.bus.send(threadAddedEvent);
        }

    }

    public OmemoThreadMessageConsumer(co.weldania.core.dao.Thread thread) {
        this.thread = thread;
    }
}
