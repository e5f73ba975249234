/*
 * Tracks who is typing in each thread from XMPP chat-state stanzas and posts a typingStateChanged
 * event with a display string after each change. The typing map, keyed by thread entity ID and
 * then by user entity ID, holds user names and is shared by all methods with no locking.
 * handleMessage finds the thread from the sender's bare JID, updates the map, then builds the text
 * from it.
 */
package co.weldania.xmpp;

import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;
import co.weldania.core.events.NetworkEvent;
import co.weldania.core.interfaces.ThreadType;
import co.weldania.core.session.ChatSDK;
import co.weldania.core.session.NetworkManager;
import co.weldania.core.session.StorageManager;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;

public class XMPPTypingIndicatorManager {

    /**
     * Maps a thread entity ID to a map of user entity ID to display name, holding the users
     * currently composing.
     */
    private HashMap<String, HashMap<String, String>> typing = new HashMap<>();

    /**
     * Returns "" when the thread has no entity ID or is one-to-one, and null when no one is
     * typing. For groups it joins the names: A and B give "A, B, ", which is trimmed to "A, B" and
     * returned as "A, B ". Name order follows HashMap iteration and is not fixed.
     */
    private String notificationForThread (Thread thread) {

        String n = "";
        if(thread.getEntityID() == null)
        {
            return n;
        }
        Map<String, String> userNames = typing.get(thread.getEntityID());
        if(userNames == null || userNames.keySet().size() == 0)
        {
            return null;
        }

        if(thread.getType() == ThreadType.Private1to1)
        {
            return "";
        }
        else
        {
            for (String uid : userNames.keySet())
            {
                n = n + userNames.get(uid) + ", ";
            }
            if(n.length() >= 2)
            {
                n = n.substring(0, n.length() - 2);
            }
            return n + " ";
        }
    }

    /**
     * Creates the per-thread map on first use. Composing adds the user or updates their name, and
     * any other state removes them.
     */
    private void setTyping (Thread thread, User user, boolean isTyping) {

        HashMap<String, String> threadTyping = typing.get(thread.getEntityID());
        if(threadTyping == null)
        {
            threadTyping = new HashMap<>();
            typing.put(thread.getEntityID(), threadTyping);
        }
        if(isTyping)
        {
            threadTyping.put(user.getEntityID(), user.getName());
        }
        else
        {
            threadTyping.remove(user.getEntityID());
        }
    }

    public void handleMessage(Message xm, User user) {
         handleMessage(null,xm,user);
    }
    /**
     * With no state given, it is read from the stanza's chat-states extension. The thread is
     * looked up as one-to-one first and then as a group by the sender's bare JID. Unknown threads,
     * a null user and the current user are ignored.
     */
    public void handleMessage(ChatState state, Message xm, User user) {

        ChatStateExtension ext = null;
        if(state == null) {
            ext =
                    (ChatStateExtension) xm.getExtension("http://jabber.org/protocol/chatstates");
            state = ext.getChatState();
        }

        if(ChatSDK.currentUser() == null)
        {
            return;
        }

        Thread thread = StorageManager.shared().fetchThreadWithEntityID(xm.getFrom().asBareJid().toString(), ChatSDK.currentUser().getEntityID(), ThreadType.Private1to1);
        if(thread == null) {
            thread = StorageManager.shared().fetchThreadWithEntityID(xm.getFrom().asBareJid().toString(), ChatSDK.currentUser().getEntityID(), ThreadType.PrivateGroup);
        }
        
        if(user == null || user.equals(ChatSDK.currentUser()) || thread == null)
        {
            return;
        }

        // Only composing counts as typing; every other chat state clears the user.
        setTyping(thread, user, state.equals(ChatState.composing));

        NetworkManager.shared().a.bus.send(NetworkEvent.typingStateChanged(notificationForThread(thread), thread, user));


    }

}
