/*
 * Builds the XMPP network adapter by filling each handler slot of BaseNetworkAdapter in its
 * constructor. Core, auth, events, search, blocking, typing and last-online use the library's XMPP
 * handlers.
 */
package com.nortenix.app.kotlin.chat.chatsdk.extension

import co.weldania.core.base.BaseNetworkAdapter
import co.weldania.xmpp.handlers.XMPPAuthenticationHandler
import co.weldania.xmpp.handlers.XMPPBlockingHandler
import co.weldania.xmpp.handlers.XMPPCoreHandler
import co.weldania.xmpp.handlers.XMPPEventHandler
import co.weldania.xmpp.handlers.XMPPLastOnlineHandler
import co.weldania.xmpp.handlers.XMPPSearchHandler
import co.weldania.xmpp.handlers.XMPPTypingIndicatorHandler

class MyXmppNetworkAdapter : BaseNetworkAdapter() {
    init {
        core = XMPPCoreHandler()
        auth = XMPPAuthenticationHandler()
        events = XMPPEventHandler()
        // Thread and contact are the only slots given this package's own handlers, so their
        // behaviour can change without touching the library ones.
        thread = MyXmppThreadHandler()
        search = XMPPSearchHandler()
        contact = MyXMPPContactHandler()
        blocking = XMPPBlockingHandler()
        typingIndicator = XMPPTypingIndicatorHandler()
        lastOnline = XMPPLastOnlineHandler()
    }
}
