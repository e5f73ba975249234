/*
 * Hands profile pushes to the shared XMPPManager's user manager, which saves the current user as
 * our vCard.
 */
package co.weldania.xmpp.handlers;

import co.weldania.core.handlers.CoreHandler;
import co.weldania.xmpp.XMPPManager;

import io.reactivex.Completable;

public class XMPPCoreHandler implements CoreHandler {

    @Override
    public Completable pushUser() {
        return XMPPManager.shared().userManager.pushUser();
    }
}
