/*
 * Blocks and unblocks users on the server, using the blocking manager of whatever connection
 * XMPPManager holds at call time.
 */
package co.weldania.xmpp.handlers;

import co.weldania.core.handlers.BlockingHandler;
import co.weldania.xmpp.XMPPManager;

import io.reactivex.Completable;

import java.util.Collections;

import org.jivesoftware.smackx.blocking.BlockingCommandManager;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Blocking command (XEP-0191) on the server.
 */
public class XMPPBlockingHandler implements BlockingHandler {

    private BlockingCommandManager manager() {
        return BlockingCommandManager.getInstanceFor(XMPPManager.shared().getConnection());
    }

    @Override
    public Completable blockUser(String userEntityID) {
        // The entity ID is parsed as a bare JID inside the action, so a malformed ID or a server
        // error fails the Completable.
        return Completable.fromAction(() -> manager().blockContacts(
                Collections.<Jid>singletonList(JidCreate.bareFrom(userEntityID))));
    }

    @Override
    public Completable unblockUser(String userEntityID) {
        return Completable.fromAction(() -> manager().unblockContacts(
                Collections.<Jid>singletonList(JidCreate.bareFrom(userEntityID))));
    }
}
