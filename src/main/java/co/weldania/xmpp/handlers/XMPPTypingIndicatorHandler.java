/*
 * Sends our chat state for a thread as a message carrying only a chat state extension.
 */
package co.weldania.xmpp.handlers;

import co.weldania.core.dao.Thread;
import co.weldania.core.handlers.TypingIndicatorHandler;
import co.weldania.core.interfaces.ThreadType;
import co.weldania.xmpp.XMPPManager;

import io.reactivex.Completable;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Sends our chat state (XEP-0085) to the thread.
 */
public class XMPPTypingIndicatorHandler implements TypingIndicatorHandler {

    @Override
    public Completable setChatState(State state, Thread thread) {
        return Completable.fromAction(() -> {
            // Groups send a groupchat message to the room's JID, and every other thread type sends
            // a chat message to the thread's entity ID.
            Message.Type type = thread.getType() == ThreadType.PrivateGroup ? Message.Type.groupchat : Message.Type.chat;
            Message message = new Message(JidCreate.bareFrom(thread.getEntityID()), type);
            // The state is mapped by its enum constant name, so every State name must also exist
            // in ChatState; a name with no match throws IllegalArgumentException and fails the
            // Completable.
            message.addExtension(new ChatStateExtension(ChatState.valueOf(state.name())));
            XMPPManager.shared().getConnection().sendStanza(message);
        });
    }
}
