/*
 * Blocking lookups of a room's owner, admin and member lists through Smack's MultiUserChatManager,
 * bound to the connection given at construction. Each call parses the room JID anew, sends a query
 * and waits on the calling thread for the reply.
 */
package co.weldania.xmpp;

import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.muc.Affiliate;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

/**
 * Affiliation lists of multi-user chat rooms (XEP-0045).
 */
public class XMPPMUCManager {

    private final MultiUserChatManager chatManager;

    public XMPPMUCManager(XMPPConnection connection) {
        chatManager = MultiUserChatManager.getInstanceFor(connection);
    }

    /**
     * A string that fails JID preparation throws XmppStringprepException here, before anything is
     * sent.
     */
    private MultiUserChat chat(String roomJID) throws XmppStringprepException {
        return chatManager.getMultiUserChat(JidCreate.entityBareFrom(roomJID));
    }

    public List<Affiliate> getRoomOwners(String roomJID) throws XmppStringprepException,
            SmackException.NoResponseException, XMPPException.XMPPErrorException,
            SmackException.NotConnectedException, InterruptedException {
        // The server may refuse these lists to a user without enough privilege, which surfaces as
        // XMPPErrorException.
        return chat(roomJID).getOwners();
    }

    public List<Affiliate> getRoomAdmins(String roomJID) throws XmppStringprepException,
            SmackException.NoResponseException, XMPPException.XMPPErrorException,
            SmackException.NotConnectedException, InterruptedException {
        return chat(roomJID).getAdmins();
    }

    public List<Affiliate> getRoomMembers(String roomJID) throws XmppStringprepException,
            SmackException.NoResponseException, XMPPException.XMPPErrorException,
            SmackException.NotConnectedException, InterruptedException {
        return chat(roomJID).getMembers();
    }
}
