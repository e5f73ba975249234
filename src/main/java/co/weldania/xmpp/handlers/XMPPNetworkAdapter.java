/*
 * Fills each handler slot of the base adapter with its XMPP implementation; each handler is
 * created once, when the adapter is built.
 */
package co.weldania.xmpp.handlers;

import co.weldania.core.base.BaseNetworkAdapter;

/**
 * The XMPP server's handlers.
 */
public class XMPPNetworkAdapter extends BaseNetworkAdapter {

    public XMPPNetworkAdapter() {
        core = new XMPPCoreHandler();
        auth = new XMPPAuthenticationHandler();
        events = new XMPPEventHandler();
        thread = new XMPPThreadHandler();
        search = new XMPPSearchHandler();
        contact = new XMPPContactHandler();
        blocking = new XMPPBlockingHandler();
        typingIndicator = new XMPPTypingIndicatorHandler();
        lastOnline = new XMPPLastOnlineHandler();
    }
}
